/*
 * Signs a user in with the Weibo SDK and then fetches their profile. login installs the SDK with
 * the shared app key, starts SSO authorization and reads any stored token. The hosting activity
 * must pass its activity results to handleAuthResult. On success the new token is saved and, if it
 * is valid, UsersAPI.show is called with the caller's RequestListener, which receives the profile.
 */
package cn.galvizo.level2.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

import share.WeiboShareHelper;

public class WeiboLogin {
    private SsoHandler ssoHandler;
    private Activity activity;
    private Oauth2AccessToken accessToken;
    private Handler handler;
    private RequestListener requestListener;

    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The Handler is created on first success on the thread running this callback, and the
            // token handling is posted to it.
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    accessToken = token;
                    // An invalid session stops here, so the request listener is never called.
                    if (accessToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(activity, accessToken);
                        requestUserInfo();
                    }
                }
            });
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            // A failure only shows a toast, and the request listener gets nothing.
            Toast.makeText(activity, wbConnectErrorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void requestUserInfo() {
        UsersAPI usersAPI = new UsersAPI(activity, WeiboShareHelper.appKey, accessToken);
        // The token's uid is parsed as a long to look up that user.
        usersAPI.show(Long.parseLong(accessToken.getUid()), requestListener);
    }

    public void handleAuthResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before login has created the SSO handler are ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void login(Activity activity, RequestListener listener) {
        this.activity = activity;
        this.requestListener = listener;

        WbSdk.install(activity,new AuthInfo(activity, WeiboShareHelper.appKey,
                WeiboShareHelper.redirectUrl,WeiboShareHelper.scope));

        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new WeiboAuthListener());
        // Read after authorize starts, so any stored token is set first and is then replaced when
        // the posted success handler runs.
        accessToken = AccessTokenKeeper.readAccessToken(activity);
    }
}
