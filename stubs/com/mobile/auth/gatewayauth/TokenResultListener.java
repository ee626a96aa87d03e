// Stand-in for the Aliyun one-tap login SDK (com.mobile.auth.gatewayauth.TokenResultListener): token result, as a JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
