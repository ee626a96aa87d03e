/*
 * Models a paid video course result: status, message and update time around Data, whose Vip node
 * holds a permission flag, a next value, a default URL and the course items.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class SzpxVipResult implements Serializable{
    public int status;
    public String message;
    public String updatetime;

    public SzpxVipResult.Data data;

    public static class Item {
        public String id;
        public String title;
        public String lecturer;
        public String timeSpan;
        public String starttime;
        public String endtime;
        public String img;
        public String videourl;

        public float prize;

        public String comment;

        public boolean bought;
        public String domain;//域名

        /**
         * Codes per the note: 10 means no live stream, while 20 and 30 each name a video provider;
         * mettingid is described only for the 30 case.
         */
        public int videoresourcetype;          //10->无直播，20->ON24,30->腾讯视频
        public String mettingid;               //腾讯视频对应腾讯视频 ID
    }

    public static class Vip {
        public int next;
        public boolean haspermission;
        public List<SzpxVipResult.Item> items;
        public String defaulturl;
    }

    public static class Data {
        public SzpxVipResult.Vip vip;
    }
}
