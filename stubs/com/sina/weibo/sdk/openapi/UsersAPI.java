// Stand-in for the Sina Weibo SDK 2.x/3.x (com.sina.weibo.sdk.openapi.UsersAPI).
// No network here: show() answers onWeiboException and never hands out a user.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void show(long uid, RequestListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("{\"error\":\"Weibo SDK not available\",\"error_code\":\"-1\"}"));
        }
    }
}
