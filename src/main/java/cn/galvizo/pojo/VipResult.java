/*
 * Holds a news list page: refresh and more values plus VipNew items with title, URL, catalog,
 * date, id and summary.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class VipResult implements Serializable {
    public String refresh;
    public String more;
    public List<VipNew> news;

    public static class VipNew implements Serializable {
        public String title;
        public String url;
        public String catelog;
        public Date date;
        public String id;
        public String summary;
        /**
         * visited and isSummaryShow are kept out of JSON only when Gson honors Expose annotations.
         */
        @Expose(serialize = false, deserialize = false)
        public int visited;
        @Expose(serialize = false, deserialize = false)
        public boolean isSummaryShow;
    }
}
