// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask; payment SDKs get plain stand-ins here,
// though com.alipay.sdk:alipaysdk-android is served). Nothing is paid: payV2 answers as the SDK does when the
// user backs out of the cashier, resultStatus "6001" (用户中途取消).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
