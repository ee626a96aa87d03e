/*
 * Models a video page result: a status and update time around a Data node with ad entries, guest
 * columns and lists of pinned, look-back, special and forecast videos.
 */
package cn.galvizo.pojo;

import java.util.Date;
import java.util.List;

public class SzpxResult {

    public int status;

    public String updatetime;

    public Data data;

    /**
     * Four of the six lists reuse Video; videoColumns holds Guest entries and adv holds Adv
     * entries.
     */
    public static class Data {
        public List<SzpxResult.Adv> adv;
        public List<SzpxResult.Video> topAdvList;
        public List<SzpxResult.Guest> videoColumns;
        public List<SzpxResult.Video> lookBack;
        public List<SzpxResult.Video> speciaList;
        public List<SzpxResult.Video> forecastList;
    }

    public static class Guest {
        public String summary;
        public String title;
        public String url;
        public String img;
    }

    public static class Video {
        /**
         * Value of isTop that marks a pinned video, matching the field's note that 1 means pinned.
         */
        public static final int STAT_TOP = 1;

        public String id;
        public String videoImg;
        public String updateTime;
        public String videoDescription;
        public String videoIdentity;
        /**
         * Start and end arrive as Date objects, while updateTime and createTime stay strings.
         */
        public Date videoStartTime;
        public Date videoEndTime;
        public String videoDuration;
        public String displayName;
        public String createTime;
        public int pageview;
        //1 置顶
        public int isTop;
        public int videoType;
        public boolean recommend;
        public String guest;
        public String videoTag;
        public String videoDocent;
        public int videoCategoryId;
    }

    public static class Adv {
        public int id;
        public String comments;
        public String linkurl;
    }

}
