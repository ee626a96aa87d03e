/*
 * A response with an update time and a list of entries, each holding an id, type, name, title,
 * link and user-right value.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NewsMoreResult {
    public Date updatetime;
    public List<Data> data;

    public static class Data implements Serializable {
        /**
         * Under default Gson naming, JSON keys must match these capitalised names exactly.
         */
        public int Id;
        public int Type;
        public String Name ;
        public String Title ;
        public String url ;
        public int UserRight;
    }
}
