// Stand-in helper of the Thinkive video SDK's older requests (ZT*Request, CancelQueueRequest): sends a request's
// parameters, with the name of what it asks (funcNo), to its "url" parameter (the witness server the H5 page names)
// through the framework's HttpService, and reads the reply.
package com.thinkive.mobile.video.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.thinkive.mobile.video.constants.ActionConstant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

final class ZTWitnessServer implements ActionConstant {
    /** For a request whose reply nobody reads. */
    static final ResponseListener<JSONObject> NOBODY = new ResponseListener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public void onErrorResponse(Exception error) {
        }
    };

    static void send(Parameter params, String funcNo, ResponseListener<JSONObject> listener) {
        Map<String, String> sent = params.toMap();
        sent.put("funcNo", funcNo);
        HttpService.getInstance().jsonRequest(params.getString("url"), sent, 15000, 0, listener);
    }

    /** The first result of a reply that succeeded (error_no 0), else null. */
    static JSONObject result(JSONObject reply) {
        JSONArray results = reply.optJSONArray("results");
        return reply.optInt("error_no", -1) == 0 && results != null ? results.optJSONObject(0) : null;
    }

    /** Hands the reply to an action: 0 with the result's fields, 1 with error_code and msg, 2 on a network failure. */
    static ResponseListener<JSONObject> toAction(final MessageAction action, final CallBack.MessageCallBack callBack) {
        return new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reply) {
                Bundle bundle = new Bundle();
                if (reply.optInt("error_no", -1) != 0) {
                    bundle.putString("error_code", reply.optString("error_no"));
                    bundle.putString("msg", reply.optString("error_info"));
                    action.transferAction(MSG_INTERFACE_ERROR, bundle, callBack);
                    return;
                }
                JSONObject result = result(reply);
                for (Iterator<String> keys = result == null ? null : result.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    bundle.putString(key, result.optString(key));
                }
                action.transferAction(MSG_SUCCESS, bundle, callBack);
            }

            @Override
            public void onErrorResponse(Exception error) {
                action.transferAction(MSG_NETWORK_ERROR, null, callBack);
            }
        };
    }
}
