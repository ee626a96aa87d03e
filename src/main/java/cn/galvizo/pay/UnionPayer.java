/*
 * Hands one UnionPay order string to the UnionPay SDK after reporting LOADING. This payer reports
 * no final status itself.
 */
package cn.galvizo.pay;

import android.app.Activity;

public class UnionPayer {

    private PaySession callback;//session
    private Activity activity;

    public UnionPayer(PaySession aCallback, Activity aActivity) {

        this.callback = aCallback;
        this.activity = aActivity;
    }

    public void pay(PayOrderResultV2 order) {

        // LOADING is sent even when order or data is null; the method then returns without
        // starting a payment.
        if (callback != null)
            callback.notifyStatus(6, YMPayFactory.PAY_STATUS.LOADING);

        if (order == null || order.data == null)
            return;

        com.unionpay.UPPayAssistEx.startPay(activity, null, null, order.data.toString(), "00");
    }
}
