/*
 * Builds response strings that wrap a JSON object in parentheses, holding an int status and
 * optional message and data text.
 */
package cn.galvizo.level2.web.helper;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonpResponse {

    public static String buildJsonpResponse(int status, String message) {
        return buildJsonpResponseWithData(status, message, null);
    }

    public static String buildJsonpResponseWithData(int status, String message, String data) {
        String response;
        JSONObject responseObject = new JSONObject();
        try {
            responseObject.put("status", status);
            // A null or empty message or data is left out. For example, status 1 with message "ok"
            // gives ({"status":1,"message":"ok"}), with data added as a quoted string.
            if (!TextUtils.isEmpty(message)) {
                responseObject.put("message", message);
            }
            if (!TextUtils.isEmpty(data)) {
                responseObject.put("data", data);
            }
            response = "(" + responseObject.toString() + ")";
        } catch (JSONException e) {
            e.printStackTrace();
            // If JSON building throws, the result is the empty pair "()".
            response = "()";
        }

        return response;
    }
}
