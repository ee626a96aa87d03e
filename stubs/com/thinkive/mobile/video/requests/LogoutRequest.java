// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.LogoutRequest).
// There is no network here: nothing is sent and no reply is handed on.
package com.thinkive.mobile.video.requests;

import android.content.Context;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.thinkive.mobile.video.constants.ActionConstant;

public class LogoutRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Context context;
    private final Parameter params;

    public LogoutRequest(Context context, Parameter params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        // No reply ever comes: the result is dropped, as on a failed connection.
    }
}
