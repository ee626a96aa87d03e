package cn.galvizo.level2.user.oneklogin;

import android.app.Activity;
import android.util.Log;

import cn.galvizo.level2.util.AppRouter;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.json.JSONObject;

/**
 * One-tap sign-in with the carrier's number (the gateway auth SDK). Created as a start module; the
 * login route calls startLogin (full-screen page) or startAlternateLogin (dialog page). When the
 * SDK can't show its page or gives no token, the code (SMS) login screen opens instead.
 * isAuthPageActive tells whether the one-tap page can be offered, as the environment check found.
 */
public class OneKeyLogin {
    private static final String TAG = "OneKeyLogin";
    /** Answers of the gateway SDK: environment usable, page shown, token obtained. */
    private static final String CODE_ENV_OK = "600024";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_TOKEN_OK = "600000";
    private static final int TOKEN_TIMEOUT_MS = 5000;

    public static final Companion Companion = new Companion();

    private static boolean authPageActive;

    public OneKeyLogin() {
    }

    public static boolean isAuthPageActive() {
        return authPageActive;
    }

    public static final class Companion {
        private Companion() {
        }

        public void startLogin(Activity activity) {
            if (activity == null) {
                return;
            }
            PhoneNumberAuthHelper helper = helper(activity);
            new FullScreenOneKeyUiConfig(activity, helper).applyConfig();
            helper.getLoginToken(activity, TOKEN_TIMEOUT_MS);
        }

        public void startAlternateLogin(Activity activity) {
            if (activity == null) {
                return;
            }
            PhoneNumberAuthHelper helper = helper(activity);
            new DialogOneKeyUiConfig(activity, helper).applyConfig();
            helper.getLoginToken(activity, TOKEN_TIMEOUT_MS);
        }

        /** From the code login screen: goes back to the one-tap page. */
        public void setAuthInProgress(Activity activity) {
            startLogin(activity);
        }

        private PhoneNumberAuthHelper helper(final Activity activity) {
            final PhoneNumberAuthHelper[] holder = new PhoneNumberAuthHelper[1];
            holder[0] = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), new TokenResultListener() {
                @Override
                public void onTokenSuccess(String ret) {
                    String code = codeOf(ret);
                    if (CODE_PAGE_SHOWN.equals(code) || CODE_ENV_OK.equals(code)) {
                        authPageActive = true;
                        return;
                    }
                    // A token has no sign-in request of its own here: the code login takes over.
                    Log.i(TAG, "token answer " + code);
                    authPageActive = false;
                    holder[0].quitLoginPage();
                    AppRouter.buildRoute("loginAuthCode").open();
                }

                @Override
                public void onTokenFailed(String ret) {
                    Log.i(TAG, "one-tap login unavailable: " + ret);
                    authPageActive = false;
                    holder[0].quitLoginPage();
                    AppRouter.buildRoute("loginAuthCode").open();
                }
            });
            return holder[0];
        }
    }

    private static String codeOf(String ret) {
        try {
            return new JSONObject(ret).optString("code");
        } catch (Exception e) {
            return "";
        }
    }
}
