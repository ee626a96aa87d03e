/*
 * One page of purchasable report entries with top and last ids, update time, a further-page flag
 * and status.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TZBGResult implements Serializable {

    public static class Data implements Serializable {
        public String id;
        public String name;
        public String summary;
        /**
         * The price is kept as a string, not as a number.
         */
        public String price;
        public String icon;
        public String buyUrl;
        public int permission;
        public int requireLevel; //购买需要的等级
        public String dataSource;
        public String dateRange;//期限

        @Expose(deserialize = false, serialize = false)
        public int visited;
    }

    public String topid;
    public String lastid;
    public String updatetime;
    public boolean hasNextPage;
    public int status;
    public List<Data> data;
}
