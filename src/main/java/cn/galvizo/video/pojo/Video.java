/*
 * Plain model of one video list entry, with three getters that derive display text. getStatus
 * looks up a label by videoType, getTime gives a relative time from videoStartTime, and
 * getVideoDocent gives a prefixed line from videoDocent.
 */
package cn.galvizo.video.pojo;

import android.text.TextUtils;

import cn.galvizo.video.helper.TimeFormatter;

import java.util.Date;

public class Video {
    public static final int STAT_TOP = 1;
    public long videoEndTime;
    public long videoStartTime;

    public Video() {
    }

    public String id;
    public String videoIdentity;
    public String displayName;
    public String videoImg;
    public String videoDuration;
    public String category;
    public String videoDocent;
    public String createTime;
    public String updateTime;
    public int pageview;
    public int videoType;
    public String videoTypeCn;
    public String guest;
    public String videoTag;
    public String videoDescription;

    public int isTop;
    public boolean recommend;

    public static final String[] stat = new String[]{"未知", "回放", "直播中", "转录中", "预告"};

    /**
     * videoType is used directly as an index into stat, so values 0 to 4 select its five labels in
     * order.
     */
    public String getStatus() {
        return stat[videoType];
    }

    public String getTime() {
        // videoStartTime is handed to Date, which reads it as epoch milliseconds.
        return TimeFormatter.formatTimeAgo(new Date(videoStartTime));
    }

    public String getVideoDocent() {
        // A null or empty videoDocent yields an empty string instead of a bare prefix.
        if(TextUtils.isEmpty( videoDocent )){
            return "";
        } else {
            return "老师："+videoDocent;
        }
    }
}
