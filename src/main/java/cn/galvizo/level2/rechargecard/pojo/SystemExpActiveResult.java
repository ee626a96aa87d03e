/*
 * Gson fills message and success from an activation reply; isCallbackError has no annotation, so
 * Gson maps it by its field name.
 */
package cn.galvizo.level2.rechargecard.pojo;

import com.google.gson.annotations.SerializedName;

public class SystemExpActiveResult{
    /**
    * Json中"message"字段的值
    */
    public String message;

    /**
     * 是否成功
     */
    @SerializedName(value = "success")
    public boolean isSuccess;

    public boolean isCallbackError;
}
