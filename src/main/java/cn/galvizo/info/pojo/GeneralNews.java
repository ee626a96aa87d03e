/*
 * A common view of a news entry across response types: id, link, title, creation time and a read
 * counter that addAccessNum raises by one.
 */
package cn.galvizo.info.pojo;

import java.util.Date;

public interface GeneralNews {

    String getNewsId();

    String getHtmlUrl();

    void addAccessNum();

    int getAccessNum();

    String getTitle();

    Date getCreateTime();
}
