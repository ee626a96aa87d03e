/*
 * Reads a verification status, which starts at -1, through three checks.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class Stock3MinuteVerify implements Serializable {

    public int status = -1;
    public String error_message = "";
    public String message = "";

    public boolean isOK() {
        return status >= 0;
    }

    public boolean needPay() {
        return status == -100 || status == -200;
    }

    /**
     * Any status below -1 counts: -100 is both needPay and errorPay, while the default -1 is
     * neither.
     */
    public boolean errorPay() {
        return status < -1;
    }
}
