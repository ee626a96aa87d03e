/*
 * Runs an Alipay payment for one order and reports its outcome to the owning PaySession. pay
 * reports LOADING and then starts a background thread. That thread hands the order string to the
 * SDK's blocking payV2 call and posts the raw result map to a Handler. The Handler is created with
 * the no-argument constructor, so it is bound to the looper of the thread that builds this object.
 * It wraps the map in PayResult and turns resultStatus into SUCCESS, UNKNOW or FAIL, each reported
 * under type 5.
 */
package cn.galvizo.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.galvizo.pay.pojo.PayResult;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayPayer {

    private PaySession callback;//session
    private Activity activity;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // Each final status uses type 5, the same code CompositePaySession uses to
                        // route orders to this payer.
                        if (callback != null)
                            callback.notifyStatus(5, YMPayFactory.PAY_STATUS.SUCCESS);
                    } else {
                        // 判断resultStatus 为“8000”则代表支付结果确认中，不一定是支付成功
                        if (TextUtils.equals(resultInfo, "8000")) {
                            if (callback != null)
                                callback.notifyStatus(5, YMPayFactory.PAY_STATUS.UNKNOW);
                        } else {
                            // 其他值就可以判断为支付失败
                            if (callback != null)
                                callback.notifyStatus(5, YMPayFactory.PAY_STATUS.FAIL);
                        }
                    }
                    break;
            }
        }
    };

    public AlipayPayer(PaySession aCallback, Activity aActivity) {

        this.callback = aCallback;
        this.activity = aActivity;
    }

    /**
     * A null order or null data returns at once without even a LOADING report.
     */
    public void pay(final PayOrderResultV2 order) {

        if (order == null || order.data == null)
            return;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // data is sent in its toString form. An empty string ends the thread with no
                // result message, so the session is left at LOADING.
                String orderInfo = order.data.toString();

                if (TextUtils.isEmpty(orderInfo))
                    return;

                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);

                // payV2 blocks until the SDK flow ends, which is why it runs off the calling
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Sending through the Handler moves result handling from the worker thread onto
                // the handler's thread.
                handler.sendMessage(msg);
            }
        };

        // LOADING is sent synchronously before the thread starts, so it always comes before the
        // final status.
        if (callback != null)
            callback.notifyStatus(5, YMPayFactory.PAY_STATUS.LOADING);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
