/*
 * Reads values from a parsed JSON response: success and message at the top level, and point,
 * experience, level, popup and refresh values inside its data object. Each getter looks up data
 * again through getData. Every getter returns a fixed default (false, 0, an empty string or null)
 * when the JSON or the data object is missing.
 */
package com.galvizo.data.json;

import org.json.JSONObject;

public class CCompleteOrder extends CJsonObject {

    public CCompleteOrder(String data) {
        super(data);
    }
    
    public final boolean isSuccess() {
        return json == null ? false : json.optBoolean("success");
    }
    
    public final String getMessage() {
        // Returns null when nothing was parsed, but an empty string when only the message key is
        // absent, because optString defaults to empty.
        return json == null ? null : json.optString("message");
    }
    
    public final int getPoint() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("point");
    }
    
    public final int getExp() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("exp");
    }
    
    public final int getGainedExp() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("getexp");
    }
    
    public final int getNextLevelExp() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("nextlvexp");
    }
    
    public final int getLevel() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("level");
    }
    
    public final int getOldUserLevel() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("userlevel_old");
    }
    
    public final int getPopup() {
        JSONObject jsondata = getData();
        return jsondata == null ? 0 : jsondata.optInt("popup");
    }
    
    public final boolean isNeedRefresh() {
        JSONObject jsondata = getData();
        // True only for the number 1: a needrefresh of 0 or 2, or a missing key, gives false.
        return jsondata == null ? false : (jsondata.optInt("needrefresh", 0) == 1);
    }
    
    public final String getPopupMessage() {
        JSONObject jsondata = getData();
        // Unlike getMessage, this returns an empty string rather than null when data is missing.
        return jsondata == null ? "" : jsondata.optString("popupMessage");
    }

    public final long getBitmapNewApp() {
    	JSONObject jsondata = getData();
    	return jsondata == null ? 0 : jsondata.optLong("bitmapNewapp");
    }
    
    public final void clear() {
    }

    private JSONObject getData() {
        return json == null ? null : json.optJSONObject("data");
    }
}
