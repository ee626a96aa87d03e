// Stand-in for the Thinkive H5 framework's HTTP service (com.android.thinkive.framework.network.http.HttpService, vendor SDK no registry serves).
// No network calls here: every request answers onErrorResponse on the main thread.
package com.android.thinkive.framework.network.http;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

public class HttpService {
    private static HttpService instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpService getInstance() {
        if (instance == null) {
            instance = new HttpService();
        }
        return instance;
    }

    public void jsonRequest(final String url, Map<String, String> params, int timeout, int method, final ResponseListener<JSONObject> listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(new IOException("network not available: " + url));
            }
        });
    }
}
