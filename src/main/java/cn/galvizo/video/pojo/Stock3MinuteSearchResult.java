/*
 * Same envelope as Stock3MinuteResult, except that data holds a single Stock3MinuteData instead of
 * a page.
 */
package cn.galvizo.video.pojo;

import java.io.Serializable;

public class Stock3MinuteSearchResult implements Serializable {
    public boolean is_success;
    public String message;
    public int status_code;
    public int status;
    public Stock3MinuteData data;
}
