package cn.galvizo.level2.service;

import android.content.Context;
import android.os.Bundle;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;

import com.galvizo.data.DataManager;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpParam;

/**
 * Request front of the older screens and services: sends a YMHttpParam through HttpClient2 (a GET,
 * or a POST of the param's body when it is a POST request) and hands the reply to an HttpCallback
 * on the main thread. getInstance creates the manager on first use; release drops it.
 */
public class HttpManager {

    private static HttpManager instance;

    private Context context;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
            HttpClient2.init(instance.context);
        }
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    /**
     * Sends param; the callback gets onSuccess with "text", "bytes" and "param" for a 2xx reply,
     * onError with the status as text otherwise, then onFinish with the status.
     */
    public void request(final YMHttpParam param, final HttpCallback callback) {
        if (param == null) {
            return;
        }
        if (callback != null) {
            callback.setUrl(param.getUrl());
            callback.setBody(param.getBody());
        }
        RequestParams params = new RequestParams();
        if (param.isPost() && param.getBody() != null && !"null".equals(param.getBody())) {
            try {
                params.content = param.getBody().getBytes(param.charset);
            } catch (java.io.UnsupportedEncodingException e) {
                params.content = param.getBody().getBytes();
            }
        }
        BaseRequestCallback cb = new BaseRequestCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                param.markCompleted();
                if (callback == null) {
                    return;
                }
                Bundle reply = new Bundle();
                reply.putString("text", getBody(bundle));
                reply.putByteArray("bytes", getBodyBytes(bundle));
                reply.putParcelable("param", param);
                callback.onSuccess(reply);
            }

            @Override
            public void onError(Bundle bundle) {
                if (callback != null) {
                    callback.onError(String.valueOf(bundle == null ? 0 : bundle.getInt(KEY_CODE)));
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                if (callback != null) {
                    callback.onFinish(bundle == null ? 0 : bundle.getInt(KEY_CODE));
                }
            }
        };
        if (param.isPost()) {
            HttpClient2.instance.post(param.getUrl(), params, cb);
        } else {
            HttpClient2.instance.get(param.getUrl(), params, cb);
        }
    }

    /**
     * Sends a data request through ServiceState; the callback gets onSuccess with the answer as
     * DataManager keeps it (e.g. "griddata" for a YMGridDataParam), onError with the error as
     * text, then onFinish with the HTTP status.
     */
    public void request(final YMDataParam param, final HttpCallback callback) {
        if (param == null) {
            return;
        }
        ParamCallback cb = new ParamCallback() {
            @Override
            public void onSuccess() {
                Bundle reply = DataManager.getInstance().fetch(param, context);
                if (callback != null && reply != null) {
                    callback.onSuccess(reply);
                }
            }

            @Override
            public void onError(String errId) {
                if (callback != null) {
                    callback.onError(errId);
                }
            }

            @Override
            public void onStatus(int status) {
                if (callback != null) {
                    callback.onFinish(status);
                }
            }
        };
        cb.setUrl(param.dataTypeAsString());
        cb.setBody(param.getLabel());
        if (callback != null) {
            callback.setUrl(param.dataTypeAsString());
            callback.setBody(param.getLabel());
        }
        ServiceState.request(param, 0, cb);
    }
}
