/*
 * Runs a Sina Weibo single-sign-on login and then fetches the signed-in user's profile. onCreate
 * builds the auth settings and starts authorization at once, and onActivityResult forwards
 * activity results to the SSO handler so that AuthListener gets called. A valid token is written
 * to AccessTokenStore and then used for a user lookup. Its answer, handled by requestListener,
 * fills the shared YMUser.instance and sends a login broadcast. The accessToken field is shared by
 * both listeners. Failures and cancellations show a toast and close the screen.
 */
package cn.galvizo.level2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import cn.galvizo.AccessTokenStore;
import cn.galvizo.AppKeys;
import cn.galvizo.ShareManager;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

public class SinaWeiboAuthAty extends Activity {

    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        authInfo = new AuthInfo(this,
                ShareManager.getInstance().getSinaConfig().getAppKey(),
                AppKeys.redirectUrl,
                AppKeys.scope);

        ssoHandler = new SsoHandler(this,
                authInfo);
        // Authorization starts as soon as the screen is created, with no layout set; the outcome
        // arrives through AuthListener.
        ssoHandler.authorize(new AuthListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK delivers the Weibo app's reply through this call, so without the forwarding
        // AuthListener would not hear back after SSO returns.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    final class AuthListener implements WeiboAuthListener {

        @Override
        public final void onComplete(Bundle values) {
            // parseAccessToken reads the token fields from the returned bundle; an invalid session
            // falls to the else branch, which adds any returned code to the toast.
            accessToken = Oauth2AccessToken.parseAccessToken(values);
            if (accessToken.isSessionValid()) {
                AccessTokenStore.writeAccessToken(SinaWeiboAuthAty.this, accessToken);
                // The token passed to UsersAPI is the copy read back from the store, not the
                // freshly parsed one.
                accessToken = AccessTokenStore.readAccessToken(SinaWeiboAuthAty.this);
                UsersAPI usersAPI = new UsersAPI(SinaWeiboAuthAty.this, ShareManager.getInstance().getSinaConfig()
                        .getAppKey(),
                        accessToken);
                // The uid must be a decimal number string, since Long.parseLong throws on anything
                // else.
                long uid = Long.parseLong(accessToken.getUid());
                usersAPI.show(uid, requestListener);

            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(SinaWeiboAuthAty.this, message,
                        Toast.LENGTH_LONG).show();

                SinaWeiboAuthAty.this.finish();
            }
        }

        @Override
        public final void onCancel() {
            Toast.makeText(SinaWeiboAuthAty.this,
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();

            SinaWeiboAuthAty.this.finish();
        }

        @Override
        public final void onWeiboException(WeiboException e) {
            Toast.makeText(SinaWeiboAuthAty.this,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();

            SinaWeiboAuthAty.this.finish();
        }
    }

    private RequestListener requestListener = new RequestListener() {

        @Override
        public final void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                if (user != null) {
                    // The store is read again here: the stored uid wins, and the profile id is
                    // used only when the stored uid is empty.
                    accessToken = AccessTokenStore.readAccessToken(SinaWeiboAuthAty.this);
                    String uid = accessToken.getUid();
                    YMUser.instance.sinaUid = TextUtils.isEmpty(uid) ? user.id : uid;
                    // userName is given the same value as sinaUid.
                    YMUser.instance.userName = YMUser.instance.sinaUid;
                    YMUser.instance.sinaNickName = user.screen_name;
                    YMUser.instance.sinaHeadIconUrl = user.profile_image_url;
                    // Receivers of this action see YMUser already filled, because every field is
                    // set before the broadcast is sent.
                    SinaWeiboAuthAty.this.sendBroadcast(new Intent("cn.galvizo.pf.sina.login"));
                } else {
                    Toast.makeText(SinaWeiboAuthAty.this, "获取微博用户失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }

        @Override
        public final void onWeiboException(WeiboException e) {
            ErrorInfo.parse(e.getMessage());
            // Any request error gives the same failure toast and closes the screen.
            Toast.makeText(SinaWeiboAuthAty.this, "获取微博用户失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    };
}
