/*
 * Opens member payment pages whose URLs come from ConfigLoader.configs.systemConfig. When the
 * config or the URL is missing, the call silently does nothing. Phone users go straight to the URL
 * through AppRouter. Other users get the login route, with the URL as redirectUri and phoneOnly
 * set to true, so they return to the payment page after logging in.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.user.pojo.UserInfo;

public class PayNavigator {
    public static void openHuiyuanPayFromCurrent() {
        // currentActivity may be null when no activity is started.
        openHuiyuanPay(ActivityTracker.instance.currentActivity);
    }

    public static void openHuiyuanPay(Context context) {
        if (ConfigLoader.configs == null) return;
        if (ConfigLoader.configs.systemConfig == null) return;
        // The guards run in order, so a missing configs or systemConfig returns before the URL is
        // read.
        if (TextUtils.isEmpty(ConfigLoader.configs.systemConfig.huiyuanPayUrl)) return;
        //已经登录的手机用户，打开支付页面
        if (UserInfo.instance.isPhoneUser) {
            // Both the logged-in path and the login path open through AppRouter.
            AppRouter.openSilently(ConfigLoader.configs.systemConfig.huiyuanPayUrl);
        } else {
            AppRouter.buildRoute("login")
                    .withParams("redirectUri", ConfigLoader.configs.systemConfig.huiyuanPayUrl)
                    .withParams("phoneOnly", "true")
                    .open();
        }
    }

    public static void openHeijinPay(Context context) {
        if (ConfigLoader.configs == null) return;
        if (ConfigLoader.configs.systemConfig == null) return;
        // Same flow as openHuiyuanPay, driven by heiJinUrl instead.
        if (TextUtils.isEmpty(ConfigLoader.configs.systemConfig.heiJinUrl)) return;
        //已经登录的手机用户，打开支付页面
        if (UserInfo.instance.isPhoneUser) {
            AppRouter.openSilently(ConfigLoader.configs.systemConfig.heiJinUrl);
        } else {
            AppRouter.buildRoute("login")
                    .withParams("redirectUri", ConfigLoader.configs.systemConfig.heiJinUrl)
                    .withParams("phoneOnly", "true")
                    .open();
        }
    }

    public static void openHuiyuanUrl() {
        if (ConfigLoader.configs == null) return;
        if (ConfigLoader.configs.systemConfig == null) return;
        if (TextUtils.isEmpty(ConfigLoader.configs.systemConfig.huiyuanPayUrl)) return;
        // Opens huiyuanUrl directly for every user, with no login redirect.
        AppRouter.openSilently(ConfigLoader.configs.systemConfig.huiyuanUrl);
    }
}
