/*
 * Holds a report purchase result: status, message and Data with a data source and the user's
 * updated level, experience and points.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class TZBGBuyResult implements Serializable {

    public int status;
    public String message;
    public Data data;

    public static class Data  {
        public String dataSource;
        public UserData userStatus;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing TZBGBuyResult.
     */
    public class UserData implements Serializable{
        public int level;
        public int exp;
        public int nextlvexp;
        public int point;
        public int userlevel_old;
        public int needrefresh;
        public int popup;
        public int getexp;
        public int bitmapNewapp;
    }
}
