/*
 * Starts a QQ login from an Activity. loginQQ creates the shared Tencent instance on first use. It
 * then calls the SDK login when single sign-on is supported, or otherwise opens TencentAuthAty
 * with client id, scope, target and callback extras. LoginListener forwards a completed result to
 * onSuccess.
 */
package cn.galvizo.level2.qqlogin;

import android.app.Activity;
import android.content.Intent;
import cn.galvizo.level2.TencentAuthAty;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginHelper {

    public Tencent tencent;

    public String authTarget;

    public void loginQQ(String appId, String target, Activity context, IUiListener listener) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        // If createInstance returned null, the login is skipped without notice.
        if (tencent == null) {
            return;
        }

        if (tencent.isSupportSSOLogin(context)) {
            // A still-valid session starts no login, and the listener gets no callback.
            if (!tencent.isSessionValid()) {
                tencent.login(context, "all", listener);
            }
        } else {
            // 不支持SSO时使用网页授权
            Intent intent = new Intent(context, TencentAuthAty.class);
            intent.putExtra("client_id", appId);
            intent.putExtra("scope",
                    "get_user_info," + "get_user_profile," + "add_share," + "add_topic," + "list_album," + "upload_pic," + "add_album");

            intent.putExtra("target", target);
            intent.putExtra("callback", "auth://tauth.qq.com/");

            context.startActivity(intent);
        }
    }

    public class LoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // A result that is not a JSONObject throws ClassCastException here.
            onSuccess((JSONObject) o);

        }


        protected void onSuccess(JSONObject o) {
            throw null;
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

    }

}
