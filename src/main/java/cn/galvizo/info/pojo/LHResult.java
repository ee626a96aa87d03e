/*
 * One LH response page with status, update time string, top and last ids, a further-page flag and
 * the data list.
 */
package cn.galvizo.info.pojo;

import java.util.Date;
import java.util.List;

public class LHResult {

    public static class Stock {
        public String name;
        public int code;
    }

    public static class Data {
        public Date createTime;
        public String newsId;
        public String title;
        public String subTitle;
        public String imgUrl;
        public String htmlUrl;
        public String secuAbbr;
        public int category;
        public String categoryName;
        /**
         * The stocks linked to the entry, each a name with an int code.
         */
        public List<Stock> shareList;

        public int visited;
    }
    public int status;
    public String updatetime;
    public String topid;
    public String lastid;
    public boolean hasNextPage;
    public List<Data> data;
}
