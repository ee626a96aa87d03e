// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.WbSdk; the served 11.x SDK lacks it).
// No Weibo client here: it is never reported as installed.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
