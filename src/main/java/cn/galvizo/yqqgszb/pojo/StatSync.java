/*
 * Response holder with the common status fields and a boolean data result.
 */
package cn.galvizo.yqqgszb.pojo;

public class StatSync {

    public boolean data;
    public int status;
    public String message;
    public boolean is_success;
    public int status_code;
    public String update_time;
}
