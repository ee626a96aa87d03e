// Stand-in for the Thinkive framework's older "compatible" API (com.android.thinkive.framework.compatible.MessageAction):
// hands a task's result to a MessageCallBack on the main thread.
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MessageAction {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MessageAction(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void transferAction(final int messageId, final Bundle bundle, final CallBack.MessageCallBack callBack) {
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.handler(context, messageId, bundle == null ? new Bundle() : bundle);
            }
        });
    }
}
