/*
 * One JiePan response page, with status, update time, top and last ids, a further-page flag and
 * the data list.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class JiePanResult {

    public boolean hasNextPage;
    public int status;
    public Date updatetime;
    public String topid;
    public String lastid;
    public List<Data> data;


    /**
     * Exposes its public fields through GeneralNews. The getters return the fields directly, and
     * addAccessNum raises accessNum in place, so a later getAccessNum or direct read sees the new
     * value.
     */
    public static class Data implements GeneralNews, Serializable {

        /**
         * 新闻ID
         */
        public String id;
        /**
         * 标题
         */
        public String title;
        /**
         * The link returned by getHtmlUrl.
         */
        public String htmlUrl;
        /**
         * 阅读数
         */
        public int accessNum;
        /**
         * 发布时间
         */
        public Date createTime;
        /**
         * 图片链接
         */
        public String imageUrl;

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
            accessNum++;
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
}
