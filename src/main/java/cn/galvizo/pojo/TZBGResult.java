/*
 * Holds a paged report list: status, update time, last and newest ids and a next-page flag around
 * the report items.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TZBGResult implements Serializable {
    public int status;
    public List<Data> data;

    public static class Data implements Serializable {

        public String id;
        public String name;
        public String icon;
        public String summary;//简介
        //1 - 荐、2 - 新 、3 - 免费
        public int permission;
        public String buyUrl;
        public String price;//价格
        public String dataSource;
        public String dateRange;
        public int requireLevel;
        /**
         * With both flags off, visited is kept out of JSON only when Gson honors Expose
         * annotations.
         */
        @Expose(deserialize = false, serialize = false)
        public int visited;
    }

    public String updatetime;
    public String lastid;
    public String topid;     // 最新一条数据id
    public boolean hasNextPage;
}
