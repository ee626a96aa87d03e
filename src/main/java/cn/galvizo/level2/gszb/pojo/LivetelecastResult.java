/*
 * Holds a room list response: success flags, status codes and the list of LiveTelecastItemData
 * entries.
 */
package cn.galvizo.level2.gszb.pojo;

import java.io.Serializable;
import java.util.List;

public class LivetelecastResult implements Serializable {
    public boolean is_success;
    public int status;
    public int status_code;
    public List<LiveTelecastItemData> data;
}
