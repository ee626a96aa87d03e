/*
 * A TT response whose data splits items into body and header lists, alongside status, top and last
 * ids, update time and a further-page flag.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TTResult implements Serializable {

    public static class Data implements Serializable {
        public List<Item> body;
        public List<Item> header;
    }

    public static class Item implements Serializable {
        public String id;
        /**
         * getSpanTitle in both item rows puts the marker in front only when this is positive.
         */
        public int star;
        public String title;
        public String htmlUrl;
        public String newsId;
        public Date publishTime;
        public String thumbUrl;
        public String imageUrl;
        public String source;
        /**
         * TTSimpleItem reads this for up to three stock tags and checks it for null first.
         */
        public List<Good> stockList;
        public int accessNum;
        @Expose(serialize = false, deserialize = false)
        public int visited;

        public static class Good implements Serializable {
            public String name;
            public int code;
        }
    }

    public Data data;
    public int status;
    public String topid;
    public String lastid;
    public Date updatetime;
    public boolean hasNextPage;
}
