package cn.galvizo;

import android.content.Context;

import cn.galvizo.pojo.WXUser;

import wechat.WechatAuth;

/**
 * WeChat sign-in for binding the account: login() asks the WeChat client (through
 * {@link WechatAuth}); the listener gets the user once WeChat answers, or the error. Nothing
 * succeeds without WeChat's answer. release() must be called when done.
 */
public class WXLoginHelper {

    public interface WXLoginListener {
        void onLoginSuccess(WXUser user);

        void onLoginError(String msg);
    }

    private final WechatAuth auth;
    private WXLoginListener listener;

    public WXLoginHelper(Context context, String appId) {
        auth = new WechatAuth(context, appId);
        auth.setCallback(new WechatAuth.WechatAuthCallback() {
            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onLoginError(message);
                }
            }

            @Override
            public void onUserInfo(WXUser user) {
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            }
        });
    }

    public void setLoginListener(WXLoginListener listener) {
        this.listener = listener;
    }

    public void login() {
        auth.authorize();
    }

    public void release() {
        listener = null;
        auth.release();
    }
}
