/*
 * Holds a result code and message; the code defaults to 0.
 */
package cn.galvizo.sky.libs.network;

public class ResultStatus {
    public int code = 0;
    public String message;

    public ResultStatus() {
    }

    public ResultStatus(int code) {
        this.code = code;
    }
}
