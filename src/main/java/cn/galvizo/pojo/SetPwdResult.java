/*
 * Holds only an int status and a message string.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class SetPwdResult implements Serializable {
    public int status;
    public String message;
}
