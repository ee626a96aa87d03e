// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx, a vendor jar no registry serves).
// Nothing is paid here: both entry points open the stand-in PayActivity, which answers
// pay_result=cancel to the caller's onActivityResult, as the plugin does when the user backs out.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    private static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return startPayByJAR(activity, PayActivity.class, spId, sysProvider, orderInfo, mode);
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        if (activity == null || payActivity == null) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
