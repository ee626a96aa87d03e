/*
 * The reply to a purchase request: a message, a status and data holding a source string with the
 * user's level, experience and point values.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;

public class TZBGBuyResult implements Serializable {

    /**
     * Level and experience values returned with the purchase, all plain ints.
     */
    public static class UserData implements Serializable {
        public int bitmapNewapp;
        public int exp;
        public int getexp;
        public int level;
        public int needrefresh;
        public int nextlvexp;
        public int point;
        public int popup;
        public int userlevel_old;
    }

    public static class Data {
        public String dataSource;
        public UserData userStatus;
    }

    public String message;
    public int status;
    public Data data;
}
