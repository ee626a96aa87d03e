// Stand-in for the Thinkive framework's older "compatible" API (com.android.thinkive.framework.compatible.CallBack, vendor SDK no registry serves).
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;

public class CallBack {
    /** A task run by TKActivity.startTask off the main thread. */
    public interface SchedulerCallBack {
        void handler(MessageAction action);
    }

    /** Receives a task's result on the main thread, through MessageAction.transferAction. */
    public interface MessageCallBack {
        void handler(Context context, int messageId, Bundle bundle);
    }
}
