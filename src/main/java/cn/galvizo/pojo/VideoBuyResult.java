/*
 * Holds a video purchase result with status, message and update time, plus Data wrapping the
 * user's experience, level, next-level experience and points.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class VideoBuyResult implements Serializable {

    public int status;
    public String message;
    public String updatetime;

    public Data data;

    public static class User {
        public int exp;
        public int level;// 用户等级
        public int nextlvexp;
        public int point;
    }

    public static class Data {
        public User user;
    }
}
