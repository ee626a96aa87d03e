/*
 * One SD response page whose data is grouped: each inner list in data is one group of Data
 * entries.
 */
package cn.galvizo.info.pojo;

import java.util.Date;
import java.util.List;

public class SDResult {

    public int status;
    public String updatetime;
    public String topid;
    public String lastid;
    public boolean hasNextPage;
    public List<List<Data>> data;



    public static class Data {
        /**
         * Starts at 0 for every new instance.
         */
        public int type = 0;
        public String newsId;
        public Date createTime;
        public String title;
        public String content;
        public int accessNum;
        public String htmlUrl;
        public int visited;
        public boolean isBottom;
        public String summary;
        public String thumbUrl;
        public String imgUrl;
    }
}
