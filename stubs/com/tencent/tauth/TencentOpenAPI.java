// Stand-in for the old (v1) QQ open SDK class com.tencent.tauth.TencentOpenAPI (not served by any registry).
// No QQ server here: the openid lookup answers onFail and never hands out an OpenId.
package com.tencent.tauth;

import com.tencent.tauth.http.Callback;

public class TencentOpenAPI {
    public static void openid(String accessToken, Callback callback) {
        if (callback != null) {
            callback.onFail(-1, "QQ SDK not available");
        }
    }
}
