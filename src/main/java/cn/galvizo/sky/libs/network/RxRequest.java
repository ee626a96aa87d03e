/*
 * Mutable description of one network request and its outcome: body bytes with their content type,
 * protocol id and message, cache key, timeout, url, request id, result code and a typed result.
 * The protobuf and JSON body setters also set the matching content type, and the default content
 * type is protobuf.
 */
package cn.galvizo.sky.libs.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class RxRequest<T> {
    private int resultCode = 0;
    private String message = "";
    private byte[] body;
    private String contentType = "application/x-protobuf-v3";
    private String protocolId;
    private String cacheKey;
    private T result;
    /**
     * Stays -1 until a timeout has been set.
     */
    private int timeout = -1;
    private String url;

    private String requestId = null;

    public RxRequest() {
    }

    public String getRequestId() {
        return requestId;
    }

    public int getResultCode() {
        return resultCode;
    }


    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getMessage() {
        return message;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public T getResult() {
        return result;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasRequestId() {
        // False for both null and empty ids.
        return !TextUtils.isEmpty(this.requestId);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Serializes the nano message to bytes; calling setContentType afterwards overrides the type
     * set here.
     */
    public void setProtobufBody(com.google.protobuf.nano.MessageNano msg) {
        this.body = com.google.protobuf.nano.MessageNano.toByteArray(msg);
        setContentType("application/x-protobuf-v3");
    }

    public void setJsonBody(String json) {
        try {
            this.body = json.getBytes("UTF-8");
            setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            // On failure the body and content type keep their previous values.
            e.printStackTrace();
        }
    }

    /**
     * Leaves contentType unchanged, so raw bytes go out under whatever type is current, protobuf
     * by default.
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setProtocolInfo(ProtocolInfo protocolInfo) {
        // A null argument leaves both fields as they were; otherwise both are replaced, message
        // included.
        if (protocolInfo != null) {
            this.protocolId = protocolInfo.protocolId;
            this.message = protocolInfo.message;
        }
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
