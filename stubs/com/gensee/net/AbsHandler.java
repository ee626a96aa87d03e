// Stand-in for the Gensee live/VOD SDK (com.gensee.net.AbsHandler, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Base of the answer handlers: JSON helpers, and errors and answers handed to the app as ordinary
// broadcasts (extra "data").
package com.gensee.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gensee.entity.LoginResEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public abstract class AbsHandler implements IHttpHandler {
    public static final String EXTRA_DATA = "data";
    public static final String ACTION_ERROR = "gs.action.res.error";

    protected Context context;

    public AbsHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean is3GOrWifi() {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override public com.gensee.entity.AccessResEntity onAccessInfoRes(String resString) { return null; }
    @Override public com.gensee.entity.LoginResEntity onLoginInfoRes(String resString, boolean isAB) { return null; }
    @Override public com.gensee.entity.AccessResEntity onAccessUrlInfoRes(String resString) { return null; }
    @Override public com.gensee.entity.AlbResEntity onAlbRes(String resString) { return null; }
    @Override public com.gensee.entity.JoinResEntity onJoinRes(String result) { return null; }
    @Override public Object onAccessVod(String result) { return null; }
    @Override public Object onLoginVod(String result) { return null; }
    @Override public com.gensee.entity.KeepLiveEntity onKeepLive(String result) { return null; }
    @Override public void onVodInitEnd(Serializable object) {}
    @Override public void onErr(int errType) { onConnectError(errType, ""); }
    @Override public void onLoginFinish(Serializable object) {}

    @Override
    public void onConnectError(int step, String reason) {
        sendError(String.valueOf(step));
    }

    @Override
    public void sendError(String error) {
        sendBroadCast(ACTION_ERROR, error);
    }

    @Override
    public void sendBroadCast(String action, Serializable object) {
        if (context != null) {
            context.sendBroadcast(new Intent(action).putExtra(EXTRA_DATA, object));
        }
    }

    protected JSONObject converToJson(String s) {
        try { return s == null ? null : new JSONObject(s); } catch (JSONException e) { return null; }
    }

    protected JSONArray getJsonArray(String s) {
        try { return s == null ? null : new JSONArray(s); } catch (JSONException e) { return null; }
    }

    protected String getJsonString(JSONObject o, String key) {
        return o == null ? "" : o.optString(key, "");
    }

    protected long getJsonLong(JSONObject o, String key) {
        return o == null ? 0 : o.optLong(key, 0);
    }

    protected JSONArray getArray(JSONObject o, String key) {
        return o == null ? null : o.optJSONArray(key);
    }

    protected JSONObject getJSONObj(JSONObject o, String key) {
        return o == null ? null : o.optJSONObject(key);
    }

    protected JSONObject getJsonObj(JSONArray a, int i) {
        return a == null ? null : a.optJSONObject(i);
    }

    /** The ping servers of a login answer as "code|url" entries. */
    protected String[] getPingArray(JSONArray array) {
        if (array == null) return new String[0];
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) {
            JSONObject o = array.optJSONObject(i);
            out[i] = o == null ? array.optString(i, "") : o.optString("code", "") + "|" + o.optString("url", "");
        }
        return out;
    }

    /** Takes the main IDC's code and ports from the login answer. */
    protected void parseMainIDC(LoginResEntity entity, JSONObject mainIdc) {
        if (entity == null || mainIdc == null) return;
        String code = mainIdc.optString("code", "");
        if (code.length() > 0) entity.setMainIdcCode(code);
        entity.setAblPort(mainIdc.optString("ablPort", ""));
    }
}
