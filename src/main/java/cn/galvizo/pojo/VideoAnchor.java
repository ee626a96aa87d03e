/*
 * Marks a point in a video: its index, picture, time, tag and new flag.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class VideoAnchor implements Serializable {

    public int index;
    public String pic;
    public float time;
    public String tag;
    public String isnew;
}
