/*
 * Gson maps the response keys total, idx and m onto these fields; getError turns the code and
 * message into a single failure check.
 */
package cn.galvizo.level2.main.mine.pojo;

import com.google.gson.annotations.SerializedName;

public class SystemSignResult {

    @SerializedName("total")
    public int jfCount;

    /**
     * 判状态码
     */
    @SerializedName("idx")
    public int errorCode;

    /**
     * 错误消息
     */
    @SerializedName("m")
    public String errorMsg;

    /**
     * Returns errorMsg only when errorCode is -1 and null for any other code, so a non-null result
     * means the call failed.
     */
    public String getError() {
        if (errorCode == -1) {
            return errorMsg;
        }
        return null;
    }
}
