/*
 * A news entry that implements GeneralNews over its public fields. Each getter returns its field,
 * and addAccessNum raises accessNum by one in place, so the next getAccessNum returns the new
 * value.
 */
package cn.galvizo.info.pojo;

import java.util.Date;

public class News implements GeneralNews {

    public String newsId;
    public String title;
    public String imgUrl;
    public String content;
    public String htmlUrl;
    public Date createTime;
    public int accessNum;
    public int visited;

    @Override
    public String getNewsId() {
        return newsId;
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
