// Stand-in for the Thinkive H5 framework's HTTP service (com.android.thinkive.framework.network.http.HttpService, vendor SDK no registry serves).
// Sends the parameters to the address, as the app's host setting (UrlHelper) points it (method 0: a form POST, else a GET with the parameters as the
// query) on a worker thread and hands the JSON reply, or the failure, to the listener on the main thread.
package com.android.thinkive.framework.network.http;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.network.ResponseListener;
import cn.galvizo.level2.net.UrlHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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

    public void jsonRequest(final String url, Map<String, String> params, final int timeout, final int method, final ResponseListener<JSONObject> listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> sent = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = request(url, sent, timeout, method);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(reply);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onErrorResponse(e);
                        }
                    });
                }
            }
        }, "tk-http").start();
    }

    private static JSONObject request(String url, Map<String, String> params, int timeout, int method) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        String address = method == 0 ? url : url + (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection c = (HttpURLConnection) new URL(UrlHelper.replaceHost(address)).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        if (method == 0) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) {
            throw new java.io.IOException("HTTP " + c.getResponseCode() + ": " + url);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
