/*
 * Holds a verification-code status and message; the constants name the status values 0, -1, -2 and
 * -100.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class VerificationCodeResult implements Serializable {

    public static final int OK_CODE = 0;
    public static final int ERROR_CODE = -1;
    public static final int HAS_REGIST_CODE = -2;
    public static final int PIC_ERROR_CODE = -100;

    public int status;

    public String message;
}
