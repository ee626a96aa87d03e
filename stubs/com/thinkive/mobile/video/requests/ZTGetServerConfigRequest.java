// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.ZTGetServerConfigRequest).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService (ztServerConfig: the video server and the room); the queue screen joins them.
package com.thinkive.mobile.video.requests;

import android.content.Context;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.ResponseListener;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;
import com.thinkive.mobile.video.constants.ActionConstant;

import org.json.JSONObject;

public class ZTGetServerConfigRequest implements CallBack.SchedulerCallBack, ActionConstant {
    private final Context context;
    private final Parameter params;

    public ZTGetServerConfigRequest(Context context, Parameter params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void handler(MessageAction action) {
        ZTWitnessServer.send(params, "ztServerConfig", new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reply) {
                JSONObject result = ZTWitnessServer.result(reply);
                if (result != null) {
                    ZTApplyVideoActivity activity = (ZTApplyVideoActivity) context;
                    activity.setmRoomName(result.optString("room_name"));
                    activity.connectServer(result.optString("server_ip"), result.optInt("server_port"));
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
            }
        });
    }
}
