// Stand-in for the Aliyun one-tap phone-number login SDK (com.mobile.auth.gatewayauth, a vendor AAR no registry serves).
// There is no carrier gateway here: the page configuration is kept, the environment check and
// getLoginToken answer onTokenFailed, and no token is ever handed out by this stand-in.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** Code of the failure answer: the terminal's environment does not support one-tap login. */
    public static final String CODE_ENV_NOT_SUPPORTED = "600024";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable(int type) {
        fail("环境不支持一键登录");
    }

    public void getLoginToken(Context context, int timeout) {
        fail("环境不支持一键登录");
    }

    private void fail(String msg) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed("{\"code\":\"" + CODE_ENV_NOT_SUPPORTED + "\",\"msg\":\"" + msg + "\"}");
        }
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        viewConfigs.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }
}
