package cn.galvizo;

import android.content.Context;

import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Sina Weibo access token of the signed-in user, in the preferences the Weibo SDK's
 * AccessTokenKeeper uses, so the SDK and the app read the same token.
 */
public class AccessTokenStore {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        AccessTokenKeeper.writeAccessToken(context, token);
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        return AccessTokenKeeper.readAccessToken(context);
    }
}
