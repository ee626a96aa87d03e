/*
 * Holds a status response whose payload is a single boolean data flag.
 */
package cn.galvizo.level2.gszb.pojo;

public class StatSync {

    public boolean data;
    public boolean is_success;
    public int status_code;
    public String message;
    public int status;
    public String update_time;
}
