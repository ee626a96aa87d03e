/*
 * Checked exception carrying an error code, a message and a protocol id. Every constructor chains
 * to the four-argument one, defaulting the message to "error" and the protocol id to "0".
 */
package cn.galvizo.sky.libs.network;

public class RxException extends Exception {
    private int errcode = 0;
    private String errMsg;
    private String protocolId;

    public RxException(int errcode) {
        this(errcode, "error");
    }

    public RxException(int errcode, String errMsg) {
        this(errcode, errMsg, "0");
    }

    public RxException(int errcode, String errMsg, int protocolId) {
        this(errcode, errMsg, "" + protocolId);
    }

    public RxException(int errcode, String errMsg, String protocolId) {
        super(errMsg);
        this.errcode = errcode;
        this.errMsg = errMsg;
        this.protocolId = protocolId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getProtocolId() {
        return protocolId;
    }

    /**
     * Changes only this field; getMessage keeps the text given at construction.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }
}
