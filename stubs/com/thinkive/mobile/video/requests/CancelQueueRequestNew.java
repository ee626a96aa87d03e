// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.requests.CancelQueueRequestNew).
// Sends the parameters to the "url" parameter (the witness server the H5 page names) through the
// framework's HttpService; the listener gets its JSON reply or the failure.
package com.thinkive.mobile.video.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import org.json.JSONObject;

import java.util.HashMap;

public class CancelQueueRequestNew implements CallBack.SchedulerCallBack {
    private final HashMap<String, String> params;
    private final ResponseListener<JSONObject> listener;

    public CancelQueueRequestNew(HashMap<String, String> params, ResponseListener<JSONObject> listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction action) {
        HttpService.getInstance().jsonRequest(params.get("url"), params, 15000, 0, listener);
    }
}
