/*
 * Holds status, message and an exception flag for a verification code call, with constants naming
 * the success, failure and already-registered status values.
 */
package cn.galvizo.level2.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 验证码接口
 */
public class VerificationCodeResult {

    public static final int OK_CODE = 0;        // 返回成功
    public static final int ERROR_CODE = -1;    // 返回失败
    public static final int HAS_REGIST_CODE = -2;//已注册过（暂用于注册页）

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;


    /**
     * 为 true ，则表示错误主要是由与调用接口时， 出现异常
     */
    @SerializedName("isExceptionError")
    public boolean isExceptionError;

}
