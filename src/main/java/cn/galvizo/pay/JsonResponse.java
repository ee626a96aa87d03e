/*
 * Builds a JSON object with a status and an optional message and data, wrapped in parentheses so
 * the string can be evaluated as a JavaScript expression.
 */
package cn.galvizo.pay;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成JS代码段
 *
 */
public class JsonResponse {

    /**
     * 构建一个有状态值的回调JS代码块
     *
     * @param status 状态值
     * @param msg    状态描述
     */
    public static String buildStatusResponse(final int status, final String msg) {

        return buildResponse(status, msg, null);
    }

    /**
     * 构建一个固化了格式的回调JS代码块
     *
     * @param status 状态值
     * @param msg    状态描述
     * @param data   响应数据
     */
    public static String buildResponse(final int status, final String msg, final String data) {

        String result = null;
        JSONObject json = new JSONObject();

        try {
            json.put("status", status);
            // Null or empty msg and data are omitted rather than written as empty strings, e.g.
            // buildResponse(0, "ok", null) gives ({"status":0,"message":"ok"}).
            if (!TextUtils.isEmpty(msg))
                json.put("message", msg);
            if (!TextUtils.isEmpty(data))
                json.put("data", data);

            // data is stored as a JSON string, so structured data arrives quoted, not nested.
            result = "(" + json.toString() + ")";
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the result is just empty parentheses.
            result = "()";
        }

        return result;
    }
}
