/*
 * One SJ response page, with status, top and last ids, update time, a further-page flag and the
 * data list.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SJResult {

    public boolean hasNextPage;
    public int status;
    public String topid;
    public String lastid;
    public String updatetime;
    public List<Data> data;


    /**
     * Implements GeneralNews over its fields, and addAccessNum raises accessNum in place. Besides
     * the GeneralNews fields, each entry has an int pinned value, linked stocks and a modification
     * time.
     */
    public static class Data implements GeneralNews, Serializable {
        public String id;
        public Date createTime;
        public String title;
        /** 阅读数 */
        public int accessNum;
        public String htmlUrl;
        public int isTop;
        public List<Stock> shareList;
        /** 最后更新时间 */
        public Date ModifyTime;

        @Override
        public String getNewsId() {
            return id;
        }

        @Override
        public String getHtmlUrl() {
            return htmlUrl;
        }

        @Override
        public void addAccessNum() {
            accessNum ++;
        }

        @Override
        public int getAccessNum() {
            return accessNum;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public Date getCreateTime() {
            return createTime;
        }
    }

    public static class Stock implements Serializable {
        public int code;
        public String name;
    }
}
