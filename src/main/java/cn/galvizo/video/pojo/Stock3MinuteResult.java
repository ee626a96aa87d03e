/*
 * Response envelope with a success flag, a message, two status codes and one Stock3MinuteDatas
 * page as its data.
 */
package cn.galvizo.video.pojo;

import java.io.Serializable;

public class Stock3MinuteResult implements Serializable {
    public boolean is_success;
    public String message;
    public int status_code;
    public int status;
    public Stock3MinuteDatas data;
}
