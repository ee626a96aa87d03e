/*
 * Adapts the QQ helper's login listener to LoginActivity and passes each successful token response
 * to onQqTokenReceived.
 */
package cn.galvizo.level2.user;

import cn.galvizo.level2.qqlogin.QqLoginHelper;

import org.json.JSONObject;

class QqTokenCallback extends QqLoginHelper.LoginListener {
    final LoginActivity activity;

    QqTokenCallback(LoginActivity activity, QqLoginHelper helper) {
        // LoginListener is an inner class of QqLoginHelper, so it needs this enclosing instance.
        helper.super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        activity.onQqTokenReceived(response);
    }
}
