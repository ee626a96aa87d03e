/*
 * A response with refresh and more strings and a list of tags. Each tag carries a code, a date, a
 * title, one New entry and its linked stocks, and each stock has a name, an int code, a link and a
 * top-news string.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class YJResult implements Serializable {

    public static class Stock implements Serializable {
        public String name;
        public int code;
        public String url;
        public String topnews;
    }

    public static class Tag implements Serializable {
        public String tag;
        public int tagcode;
        public Date date;
        public String title;
        public New news;
        public List<Stock> stocks;
    }

    public String refresh;
    public String more;
    public List<Tag> tags;
}
