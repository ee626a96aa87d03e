/*
 * Carries a status, message, success flag and code around the list of order groups.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Stock3MinuteOrderGroup implements Serializable {

    public int status;

    public String message;

    public boolean is_success;

    public int status_code;

    public ArrayList<Stock3MinuteOrder> data;

}
