/*
 * Wraps a paged stock video list with status, message, success flag and code.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class Stock3MinuteResult implements Serializable {
    public int status;

    public String message;

    public boolean is_success;

    public Stock3MinuteDatas data;

    public int status_code;
}
