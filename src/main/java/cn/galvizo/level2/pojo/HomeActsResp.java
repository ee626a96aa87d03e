/*
 * A Serializable holder for home tab activity data: a list of scroll news items, one message bar,
 * one gift box and a flag for new messages.
 */
package cn.galvizo.level2.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拉取APP作为Tab首页的活动信息
 * <p/>
 */
public class HomeActsResp implements Serializable {

    public ArrayList<ScrollNewsResult> scrollNews;

    public class MessageBarResult {
        public String id;
        public int type;
        public String title;
        public String url;
        public String imageUrl;

    }

    public class GiftBoxResult {
        public String id;
        public String title;
        public String buttonText;
        public boolean expanded;
        public String url;
        public int type;

    }

    public MessageBarResult messageBar;
    public GiftBoxResult giftBox;
    public boolean hasNewMessage;

    /**
     * Static nested and Serializable, so scrollNews entries can be created on their own and
     * serialized with the response.
     */
    public static class ScrollNewsResult implements Serializable {
        public String id;
        public String title;
        public String url;
    }
}
