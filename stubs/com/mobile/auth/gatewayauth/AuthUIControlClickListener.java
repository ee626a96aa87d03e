// Stand-in for the Aliyun one-tap login SDK (com.mobile.auth.gatewayauth.AuthUIControlClickListener): clicks on the SDK's login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
