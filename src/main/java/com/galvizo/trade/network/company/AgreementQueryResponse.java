/*
 * Parses the JSON reply of an agreement query: the top level carries success, message and
 * statusCode, while data is itself a JSON string parsed again for the agreement URL, error text,
 * signing status and error code. Parse errors are swallowed, so any field not reached keeps its
 * default.
 */
package com.galvizo.trade.network.company;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementQueryResponse extends SourceUrlHolder{
    private boolean success = false; // 请求是否成功
    /**
     * Default from UrlConfig.buildH5Url with an empty type; kept when the reply has no query_Url.
     */
    private String agreementUrl = UrlConfig.buildH5Url(""); // 协议地址
    private int signStatus;
    /**
     * Stays -1 when error_no is absent or not an integer.
     */
    private int errorNo = -1;// 错误码
    private String errorInfo;// 错误信息
    private String message;
    private int statusCode; // 服务端状态码
    private String data; // 后台封装的JSON数据

    public AgreementQueryResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public Integer getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * 解析服务端返回的JSON，data字段为嵌套的JSON字符串。
     * @param body
     */
    public AgreementQueryResponse(String body) {
        super(body);
        try {
            JSONObject obj = new JSONObject(body);
            // getBoolean throws when success is missing, and the outer catch then skips every
            // later field.
            success = obj.getBoolean("success");
            if (obj.has("data")) {
                data = obj.getString("data");
                JSONObject dataObj = new JSONObject(data);
                if (dataObj.has("query_Url")) {
                    agreementUrl = dataObj.getString("query_Url") == null ? agreementUrl : dataObj.getString("query_Url");
                }
                if (dataObj.has("error_info")) {
                    errorInfo = dataObj.getString("error_info");
                }
                // sign_status and error_no each get their own try, so a non-numeric value leaves
                // only that field at its default.
                try {
                    if (dataObj.has("sign_status")) {
                        signStatus = dataObj.getInt("sign_status");
                    }
                } catch (Exception e) {}
                try {
                    if (dataObj.has("error_no")) {
                        errorNo = dataObj.getInt("error_no");
                    }
                } catch (Exception e) {}
            }

            try {
                if (obj.has("message")) {
                    message = obj.getString("message");
                }
                if (obj.has("statusCode")) {
                    statusCode = obj.getInt("statusCode");
                }
            } catch (JSONException e) {
            }
        } catch (JSONException e) {
        }
    }
}
