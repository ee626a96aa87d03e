/*
 * Forwards a successful QQ login from QqLoginHelper to LoginAuthCodeActivity.onQqUserInfo.
 */
package cn.galvizo.level2.user;

import cn.galvizo.level2.qqlogin.QqLoginHelper;

import org.json.JSONObject;

//qq登录 回调
class QqLoginCallback extends QqLoginHelper.LoginListener {

    private final LoginAuthCodeActivity activity;

    QqLoginCallback(LoginAuthCodeActivity owner, QqLoginHelper helper) {
        // LoginListener is an inner class of QqLoginHelper, so it needs an enclosing helper
        // instance.
        helper.super();
        activity = owner;
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) {
        activity.onQqUserInfo(jsonObject);
    }
}
