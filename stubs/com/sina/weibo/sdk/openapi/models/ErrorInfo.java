// Stand-in for the Sina Weibo SDK 2.x/3.x (com.sina.weibo.sdk.openapi.models.ErrorInfo): parses an error JSON.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public String error;
    public String error_code;
    public String request;

    public static ErrorInfo parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            ErrorInfo info = new ErrorInfo();
            info.error = json.optString("error");
            info.error_code = json.optString("error_code");
            info.request = json.optString("request");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
