// Stand-in for the old (v1) QQ open SDK interface com.tencent.tauth.http.Callback (not served by any registry).
package com.tencent.tauth.http;

public interface Callback {
    void onSuccess(Object obj);

    void onFail(int ret, String msg);
}
