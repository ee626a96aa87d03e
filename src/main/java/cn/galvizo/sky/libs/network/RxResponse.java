/*
 * Holder for one network response: raw data, HTTP status code, protocol id, cache key, error
 * message and a label. The no-argument constructor leaves httpCode at 200 and errorMessage empty.
 * The six-argument constructor takes the data, code, ids and error message from its arguments.
 */
package cn.galvizo.sky.libs.network;

public class RxResponse {
    private String cacheKey;
    private byte[] data;
    private String extra;
    private int httpCode = 200;
    private String label;
    private String errorMessage = "";
    /**
     * Starts with code 0.
     */
    private ResultStatus status = new ResultStatus();
    private String protocolId;

    public RxResponse() {
    }

    public byte[] getData() {
        return data;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getLabel() {
        return label;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public RxResponse(byte[] data, int httpCode, String label, String protocolId, String cacheKey, String errMsg) {
        this.data = data;
        this.httpCode = httpCode;
        this.extra = label;
        this.protocolId = protocolId;
        this.errorMessage = errMsg;
        this.cacheKey = cacheKey;
    }
}
