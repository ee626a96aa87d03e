// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.CancelQueueRequest).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService (ztCancel: the user leaves the branch's queue); nobody reads the reply.
package com.thinkive.mobile.video.requests;

import android.content.Context;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.thinkive.mobile.video.constants.ActionConstant;

public class CancelQueueRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Parameter params;

    public CancelQueueRequest(Context context, Parameter params) {
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        ZTWitnessServer.send(params, "ztCancel", ZTWitnessServer.NOBODY);
    }
}
