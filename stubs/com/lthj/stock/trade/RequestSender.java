// Stand-in for the lthj trading SDK's request channel (com.lthj.stock.trade.RequestSender, vendor SDK no registry serves).
// There is no trading server here (no network): every request answers onFailure on the main thread.
package com.lthj.stock.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RequestSender {
    public static final String PROMPT_UNAVAILABLE = "交易服务不可用";

    public static void send(Context context, final Packet request, final ResponseListener listener, Object requestOption) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(PROMPT_UNAVAILABLE, request);
            }
        });
    }
}
