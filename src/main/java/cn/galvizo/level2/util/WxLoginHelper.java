/*
 * Starts a WechatAuth login with the configured app id and reports the user back to a WebView page
 * by calling a named JavaScript function. The helper is a lazily created singleton; each request
 * builds its own auth client and releases it on success or error.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.webkit.WebView;

import cn.galvizo.level2.wxapi.WxAppConfig;

import wechat.WechatAuth;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galvizo.pojo.WXUser;

/**
 * 微信登录工具类
 *
 */

public class WxLoginHelper {
    private static WxLoginHelper instance;

    public static WxLoginHelper getInstance() {
        if (instance == null)
            instance = new WxLoginHelper();
        return instance;
    }

    public void requestWxLogin(Context context, final WebView webView, final String callback) {
        final WechatAuth api = new WechatAuth(context, WxAppConfig.LOGIN_APP_ID);
        api.setCallback(new WechatAuth.WechatAuthCallback() {
            @Override
            public void onUserInfo(WXUser user) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("status", 0);
                    JSONObject data = new JSONObject();
                    data.put("openId", user.openid);
                    data.put("name", user.nickname);
                    result.put("data", data);
                    // Evaluates callback({"status":0,"data":{"openId":...,"name":...}}) in the
                    // page, with the callback name inserted as given.
                    webView.loadUrl("javascript:" + callback + "(" + result.toString() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                api.release();
            }

            @Override
            public void onError(String msg) {
                // On error the page's callback is never called.
                api.release();
            }
        });
        api.authorize();
    }

}
