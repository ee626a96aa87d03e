// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.ZTApplyVideoRequest).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService (ztApply: the user queues at the branch);
// ZTApplyVideoAction gets the reply (0 with the result, 1 error_code/msg, 2 network failure).
package com.thinkive.mobile.video.requests;

import android.content.Context;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.thinkive.mobile.video.actions.ZTApplyVideoAction;
import com.thinkive.mobile.video.constants.ActionConstant;

public class ZTApplyVideoRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Parameter params;

    public ZTApplyVideoRequest(Context context, Parameter params) {
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        ZTWitnessServer.send(params, "ztApply", ZTWitnessServer.toAction(action, new ZTApplyVideoAction().update()));
    }
}
