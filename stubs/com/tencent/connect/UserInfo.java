// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo, not served by any registry).
// There is no QQ server here, so getUserInfo answers onError and never hands out a user.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ SDK not available", null));
        }
    }
}
