/*
 * A VIP news response: refresh and more strings and a list of VipNew entries.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class VipResult implements Serializable {


    public static class VipNew implements Serializable {
        public String id;
        public String title;
        public Date date;
        public String catelog;
        public String url;
        public String summary;

        @Expose(serialize = false, deserialize = false)
        public int visited;

        @Expose(serialize = false, deserialize = false)
        public boolean isSummaryShow;
    }


    public String more;
    public String refresh;
    public List<VipNew> news;
}
