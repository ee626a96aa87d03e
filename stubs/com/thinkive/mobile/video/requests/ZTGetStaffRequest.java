// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.ZTGetStaffRequest).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService (ztStaff: whether the branch has witness staff); with staff there, the queue
// screen that has not applied yet (applyFlag "0", which ZTApplyVideoAction sets to "1") applies; without,
// it hides the queue place and says so in its witnessing hint (as ApplyVideoActivityNew does).
package com.thinkive.mobile.video.requests;

import android.content.Context;
import android.view.View;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.ResponseListener;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;
import com.thinkive.mobile.video.constants.ActionConstant;

import org.json.JSONObject;

public class ZTGetStaffRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Context context;
    private final Parameter params;

    public ZTGetStaffRequest(Context context, Parameter params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        ZTWitnessServer.send(params, "ztStaff", new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reply) {
                JSONObject result = ZTWitnessServer.result(reply);
                ZTApplyVideoActivity activity = (ZTApplyVideoActivity) context;
                if (result != null && "true".equals(result.optString("staff_exist")) && "0".equals(activity.applyFlag)) {
                    activity.sendApplyRequest();
                } else if (result != null && !"true".equals(result.optString("staff_exist"))) {
                    activity.queueHint.setVisibility(View.GONE);
                    activity.witnessingHint.setVisibility(View.VISIBLE);
                    activity.witnessingHint.setText("当前无坐席,您可稍后进行视频见证或继续等待");
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
            }
        });
    }
}
