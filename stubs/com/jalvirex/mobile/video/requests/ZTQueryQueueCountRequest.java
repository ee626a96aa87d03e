// Stand-in for a missing class of the Jalvirex video SDK (com.jalvirex.mobile.video.requests.ZTQueryQueueCountRequest).
// There is no network here: nothing is sent and no reply is handed on.
package com.jalvirex.mobile.video.requests;

import android.content.Context;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.jalvirex.mobile.video.constants.ActionConstant;

public class ZTQueryQueueCountRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Context context;
    private final Parameter params;

    public ZTQueryQueueCountRequest(Context context, Parameter params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        // No reply ever comes: the result is dropped, as on a failed connection.
    }
}
