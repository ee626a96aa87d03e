// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth.sso.SsoHandler; the code uses both the 3.x and 4.x forms).
// No Weibo client and no network here: authorize answers cancel at once and never reports success.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WbAuthListener listener) {
        if (listener != null) {
            listener.cancel();
        }
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
