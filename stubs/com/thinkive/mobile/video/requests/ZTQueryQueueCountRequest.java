// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.ZTQueryQueueCountRequest).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService (ztQueueCount: the user's place in the branch's queue); the queue screen shows it.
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

public class ZTQueryQueueCountRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Context context;
    private final Parameter params;

    public ZTQueryQueueCountRequest(Context context, Parameter params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        ZTWitnessServer.send(params, "ztQueueCount", new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reply) {
                JSONObject result = ZTWitnessServer.result(reply);
                if (result != null) {
                    ZTApplyVideoActivity activity = (ZTApplyVideoActivity) context;
                    activity.queueHint.setVisibility(View.VISIBLE);
                    activity.getmQueueCount().setText(result.optString("queue_count"));
                    activity.getmTvAlert().setText("位，请耐心等待营业部坐席人员进行见证");
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
            }
        });
    }
}
