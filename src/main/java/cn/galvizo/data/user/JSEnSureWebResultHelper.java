/*
 * Shared constants and checks for web result handling. IsOK accepts only status 1, so 0 and -1
 * both count as failure. IsEnsureWebResultCode matches only request code 9901.
 */
package cn.galvizo.data.user;

/**
 * 确定是否成功
 */
public class JSEnSureWebResultHelper {

    public static final int SUCCESS = 1;
    public static final int FAILED = -1;

    public static final int KEY_RESULT_CODE = 9901;

    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RESULT = "KEY_RESULT";

    public static boolean IsOK(int status) {
        return status == SUCCESS;
    }

    public static boolean IsEnsureWebResultCode(int requestCode) {
        return requestCode == KEY_RESULT_CODE;
    }
}
