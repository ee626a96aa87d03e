/*
 * Holds a DJ news response: the refresh and more strings plus two DJNew lists, one for plain news
 * and one for image news.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DJResult implements Serializable {

    public static class DJNew {
        public String id;
        public String tag;
        public Date date;
        public String title;
        public String subtitle;
        public String imgname;
        public String property;
        public String url;
        public String cycle;

        @Expose(serialize = false, deserialize = false)
        public int visited;
    }

    public String more;
    public String refresh;
    public List<DJNew> news;
    public List<DJNew> imgnews;
}
