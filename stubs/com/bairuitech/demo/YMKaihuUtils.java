// Stand-in for the AnyChat-based video account-opening entry (com.bairuitech.demo.YMKaihuUtils, vendor demo code not in the tree).
// The video account-opening service is not available here: kaihu opens nothing and only logs.
package com.bairuitech.demo;

import android.app.Activity;
import android.util.Log;

public class YMKaihuUtils {
    public static void kaihu(Activity activity, String options) {
        Log.w("YMKaihuUtils", "video account opening not available");
    }
}
