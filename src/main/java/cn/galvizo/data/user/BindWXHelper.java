/*
 * Links a WeChat account from a web page. sendReqBdWX runs a WeChat login and, on success, marks
 * the user as bound and calls a named JavaScript function in the given WebViewExt with the account
 * data. The class also exposes the default bind URL held by CInformationCenter and a LoginHelper
 * auto-login.
 */
package cn.galvizo.data.user;

import android.content.Context;

import cn.galvizo.WXLoginHelper;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.pojo.WXUser;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信
 */

public class BindWXHelper {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static BindWXHelper instance;

    public static BindWXHelper getInstance() {
        if (instance == null) {
            instance = new BindWXHelper();
        }
        return instance;
    }

    /**
     * 获取默认的绑定地址
     *
     * @return
     */
    public String getDefaultBindUrl() {
        return CInformationCenter.getInfoRoot().getData().getBindurl();
    }

    /**
     * 发送绑定微信请求
     */
    public void sendReqBdWX(Context context, final WebViewExt webViewExt, final String callback) {
        final WXLoginHelper wxLoginHelper = new WXLoginHelper(context, "YOUR_WX_APP_ID");
        // The listener is attached before login() so that both outcomes reach it, and each path
        // releases the helper when it finishes.
        wxLoginHelper.setLoginListener(new WXLoginHelper.WXLoginListener() {
            @Override
            public void onLoginSuccess(WXUser wu) {
                try {
                    // The bound flag is set before the JSON is built, so it stays set even if
                    // building the JSON throws.
                    YMUser.instance.isBindTKZH = true;
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    JSONObject data = new JSONObject();
                    data.put("openId", wu.openid);
                    data.put("name", wu.nickname);
                    json.put("data", data);
                    // Runs callback({"status":0,"data":{"openId":...,"name":...}}) in the page;
                    // for example, a callback of "onBind" gives onBind({...}).
                    webViewExt.loadScript(callback + "(" + json.toString() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                wxLoginHelper.release();
            }

            @Override
            public void onLoginError(String msg) {
                wxLoginHelper.release();
            }
        });
        wxLoginHelper.login();
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo(Context context) {
        LoginHelper loginHelper = new LoginHelper(context);
        loginHelper.autoLogin();
    }
}
