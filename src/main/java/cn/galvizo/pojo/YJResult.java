/*
 * Holds tagged news: each Tag carries a title, code, date, one New item and its related stocks,
 * each stock with a name, numeric code, link and top news.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import cn.galvizo.info.pojo.New;

public class YJResult implements Serializable {
    public String refresh;
    public List<Tag> tags;
    public String more;

    public static class Tag implements Serializable{
        public String title;
        public String tag;
        public Date date;
        public New news;
        public int tagcode;
        public List<Stock> stocks;
    }

    public static class Stock implements Serializable{
        public String name;
        public int code;
        public String url;
        public String topnews;
    }
}
