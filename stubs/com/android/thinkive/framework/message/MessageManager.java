// Stand-in for the Thinkive H5 framework's message hub (com.android.thinkive.framework.message.MessageManager, vendor SDK no registry serves).
// Builds the JSON reply of a handler; messages sent to the H5 side are handed to the registered
// listeners (there is no H5 page here unless the app registers one).
package com.android.thinkive.framework.message;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    public interface MessageListener {
        void onMessage(AppMessage message);
    }

    private static MessageManager instance;
    private final List<MessageListener> listeners = new ArrayList<>();

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_no", errorNo);
            json.put("error_info", errorInfo == null ? "" : errorInfo);
            json.put("results", results == null ? new JSONArray() : results);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void sendMessage(AppMessage message) {
        for (MessageListener l : new ArrayList<>(listeners)) {
            l.onMessage(message);
        }
    }
}
