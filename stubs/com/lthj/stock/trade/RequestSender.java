// Stand-in for the lthj trading SDK's request channel (com.lthj.stock.trade.RequestSender, vendor SDK no registry serves).
// The broker list (TraderListPacket) comes from the SDK's broker server, reached through the app's host
// setting (UrlHelper.hostOverrides; the back-end stand-in answers it); one row per broker: name, page, tags.
// A trading server is not stood in: every other request, and a list that can't be had, answers onFailure.
// Replies come on the main thread.
package com.lthj.stock.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.galvizo.level2.net.UrlHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestSender {
    public static final String PROMPT_UNAVAILABLE = "交易服务不可用";
    /** The SDK's broker list service. */
    static final String TRADERS_URL = "http://kaihu.tradesdk.example/api/traders";

    public static void send(Context context, final Packet request, final ResponseListener listener, Object requestOption) {
        if (listener == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (!(request instanceof TraderListPacket)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(PROMPT_UNAVAILABLE, request);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TraderListPacket reply = new TraderListPacket();
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(UrlHelper.replaceHost(TRADERS_URL)).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    JSONObject o = new JSONObject(out.toString("UTF-8"));
                    reply.success = o.optBoolean("success");
                    reply.message = o.optString("message");
                    JSONArray rows = o.optJSONArray("traders");
                    reply.traders = new String[rows == null ? 0 : rows.length()][];
                    for (int i = 0; i < reply.traders.length; i++) {
                        JSONArray row = rows.getJSONArray(i);
                        reply.traders[i] = new String[row.length()];
                        for (int j = 0; j < row.length(); j++) {
                            reply.traders[i][j] = row.getString(j);
                        }
                    }
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(PROMPT_UNAVAILABLE, request);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(reply);
                    }
                });
            }
        }).start();
    }
}
