// Stand-in for the Aliyun one-tap login SDK (com.mobile.auth.gatewayauth.AuthUIConfig): the login page's look.
// The stand-in shows no page, so the builder only records each setting by name.
package com.mobile.auth.gatewayauth;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, List<Object>> settings;

    private AuthUIConfig(Map<String, List<Object>> settings) {
        this.settings = settings;
    }

    public Map<String, List<Object>> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, List<Object>> settings = new HashMap<>();

        private Builder put(String name, Object... values) {
            settings.put(name, Arrays.asList(values));
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("setAppPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("setAppPrivacyTwo", name, url);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("setAppPrivacyColor", baseColor, protocolColor);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("setAuthPageActIn", enterAnim, exitAnim);
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return put("setAuthPageActOut", enterAnim, exitAnim);
        }

        public Builder setCheckBoxHeight(int v) {
            return put("setCheckBoxHeight", v);
        }

        public Builder setCheckBoxWidth(int v) {
            return put("setCheckBoxWidth", v);
        }

        public Builder setCheckedImgPath(String v) {
            return put("setCheckedImgPath", v);
        }

        public Builder setUncheckedImgPath(String v) {
            return put("setUncheckedImgPath", v);
        }

        public Builder setDialogBottom(boolean v) {
            return put("setDialogBottom", v);
        }

        public Builder setDialogHeight(int v) {
            return put("setDialogHeight", v);
        }

        public Builder setDialogWidth(int v) {
            return put("setDialogWidth", v);
        }

        public Builder setLightColor(boolean v) {
            return put("setLightColor", v);
        }

        public Builder setLogBtnBackgroundPath(String v) {
            return put("setLogBtnBackgroundPath", v);
        }

        public Builder setLogBtnHeight(int v) {
            return put("setLogBtnHeight", v);
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            return put("setLogBtnMarginLeftAndRight", v);
        }

        public Builder setLogBtnOffsetY(int v) {
            return put("setLogBtnOffsetY", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("setLogBtnTextColor", v);
        }

        public Builder setLogBtnTextSize(int v) {
            return put("setLogBtnTextSize", v);
        }

        public Builder setLogBtnToastHidden(boolean v) {
            return put("setLogBtnToastHidden", v);
        }

        public Builder setLogoImgPath(String v) {
            return put("setLogoImgPath", v);
        }

        public Builder setLogoOffsetY(int v) {
            return put("setLogoOffsetY", v);
        }

        public Builder setNavColor(int v) {
            return put("setNavColor", v);
        }

        public Builder setNavHidden(boolean v) {
            return put("setNavHidden", v);
        }

        public Builder setNavReturnImgPath(String v) {
            return put("setNavReturnImgPath", v);
        }

        public Builder setNavText(String v) {
            return put("setNavText", v);
        }

        public Builder setNavTextColor(int v) {
            return put("setNavTextColor", v);
        }

        public Builder setNumFieldOffsetY(int v) {
            return put("setNumFieldOffsetY", v);
        }

        public Builder setNumberColor(int v) {
            return put("setNumberColor", v);
        }

        public Builder setNumberSize(int v) {
            return put("setNumberSize", v);
        }

        public Builder setPageBackgroundPath(String v) {
            return put("setPageBackgroundPath", v);
        }

        public Builder setPrivacyState(boolean v) {
            return put("setPrivacyState", v);
        }

        public Builder setScreenOrientation(int v) {
            return put("setScreenOrientation", v);
        }

        public Builder setSloganOffsetY(int v) {
            return put("setSloganOffsetY", v);
        }

        public Builder setSloganTextColor(int v) {
            return put("setSloganTextColor", v);
        }

        public Builder setSloganTextSize(int v) {
            return put("setSloganTextSize", v);
        }

        public Builder setStatusBarColor(int v) {
            return put("setStatusBarColor", v);
        }

        public Builder setStatusBarHidden(boolean v) {
            return put("setStatusBarHidden", v);
        }

        public Builder setSwitchAccHidden(boolean v) {
            return put("setSwitchAccHidden", v);
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return put("setVendorPrivacyPrefix", v);
        }

        public Builder setVendorPrivacySuffix(String v) {
            return put("setVendorPrivacySuffix", v);
        }

        public Builder setWebNavColor(int v) {
            return put("setWebNavColor", v);
        }

        public Builder setWebNavReturnImgPath(String v) {
            return put("setWebNavReturnImgPath", v);
        }

        public Builder setWebNavTextColor(int v) {
            return put("setWebNavTextColor", v);
        }

        public Builder setWebNavTextSize(int v) {
            return put("setWebNavTextSize", v);
        }

        public Builder setWebViewStatusBarColor(int v) {
            return put("setWebViewStatusBarColor", v);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
