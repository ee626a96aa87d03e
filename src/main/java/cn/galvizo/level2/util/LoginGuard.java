/*
 * Blocks login-only routes for guests: the router interceptor passes a normalized URL, and for the
 * alarm host a guest gets a dialog whose button opens the login route with that URL as
 * redirectUri.
 */
package cn.galvizo.level2.util;

import android.net.Uri;

import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;

import java.util.Arrays;
import java.util.List;

public class LoginGuard {

    private static List<String> allowedHosts = Arrays.asList("alarm");

    /**
     * Any exception counts as not intercepted, so routing continues.
     */
    public static boolean intercept(String uri){
        try {
            return handleAlarm(uri);
        } catch (Exception ignore) {
        }
        return false;
    }

    private static boolean handleAlarm(String uri){
        String host = Uri.parse(uri).getHost();
        if(!allowedHosts.contains(host)){
            return false;
        }
        // Returning true stops the router from opening the page; signed-in users get false and the
        // route opens normally.
        if (YMUser.instance.isGuest()) {
            String name = "此";
            new LoginRequiredDialog(ActivityTracker.instance.currentActivity)
                    .setMessage(String.format("%s功能，需要登录后使用。", name))
                    .setListener((v) -> AppRouter.buildRoute("login").withParams("redirectUri", uri).open())
                    .show();
            return true;
        }
        return false;
    }

}
