/*
 * A list row model for a feed item that mirrors News field for field, plus per-row line-count
 * state. setNews copies every field from a News, getDate and getDateYmd format publishTime through
 * DateUtils, and getTextColor combines rate with the read flag that NewsReadStore keeps for id.
 * lines0 and lines1 are observable line counts that start at 6 and 2, and DEFAUTL_LINES_ALL gives
 * a count of 1000.
 */
package cn.galvizo.level2.main.news.pojo;

import app.list.model.TableItem;

import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;

import java.util.List;

public class GdItemData extends TableItem {

    /**
     * This is the key passed to NewsReadStore.isReadFlag, so the read or unread color follows it.
     */
    private String          id;

    private int             type;
    /**
     * Passed unchanged to DateUtils by getDate and getDateYmd; its unit is whatever DateUtils
     * expects.
     */
    private long            publishTime;
    private String          title;
    private String          subTitle;
    private String          source;
    private String          summary;
    private List<String>    multiImage;
    private String          smallImage;
    private String          largeImage;
    private String          liveSrc;
    private String          liveParams;
    private List<Integer>   blocks;
    private List<Integer>   securities;
    private List<String>    securityNames;
    private List<String>    securityCodes;
    private int             commentCount;
    private int             viewCount;
    private List<News.Tag>  tags;
    private String          url;
    private List<Integer>   template;
    /**
     * Selects the color scheme in getTextColor: below 4 uses the normal text colors, and 4 or more
     * uses the highlight colors.
     */
    private int             rate;
    private String          categoryName;

    public List<Integer> getBlocks() {
        return blocks;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Formats on every call and caches nothing, unlike News.getDate.
     */
    public String getDate() {
        return DateUtils.formatDateTime(getPublishTime());
    }

    public String getDateYmd() {
        return DateUtils.formatDate(getPublishTime());
    }

    public String getId() {
        return id;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getLiveParams() {
        return liveParams;
    }

    public String getLiveSrc() {
        return liveSrc;
    }

    public List<String> getMultiImage() {
        return multiImage;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getRate() {
        return rate;
    }

    public List<Integer> getSecurities() {
        return securities;
    }

    public List<String> getSecurityCodes() {
        return securityCodes;
    }

    public List<String> getSecurityNames() {
        return securityNames;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getSource() {
        return source;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public List<News.Tag> getTags() {
        return tags;
    }

    public List<Integer> getTemplate() {
        return template;
    }

    /**
     * There are four outcomes. With rate below 4, the result is Theme.T3 when read and Theme.T1
     * when unread. With rate 4 or more, it is the fixed 0xFFC8063B when read and Theme.C1 when
     * unread. For example, rate 5 and unread gives Theme.C1, and rate 2 and read gives Theme.T3.
     */
    public int getTextColor() {
        if (getRate() < 4) {
            return NewsReadStore.isReadFlag(id) ? Theme.T3 : Theme.T1;
        } else {
            return NewsReadStore.isReadFlag(id)
                    //颜色固定
                    ? 0xFFC8063B
                    : Theme.C1;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Compares the first ten characters of getDate() with those of other; either string shorter
     * than ten characters makes substring throw.
     */
    public boolean isSameDay(String other) {
        return getDate().substring(0, 10).equals(other.substring(0, 10));
    }

    public void setBlocks(List<Integer> blocks) {
        this.blocks = blocks;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLiveParams(String liveParams) {
        this.liveParams = liveParams;
    }

    public void setLiveSrc(String liveSrc) {
        this.liveSrc = liveSrc;
    }

    public void setMultiImage(List<String> multiImage) {
        this.multiImage = multiImage;
    }

    /**
     * Copies every field through the setters. The list fields are assigned by reference, so later
     * changes to the News lists show up in this row too. The title arrives with 【 and 】 already
     * removed by News.getTitle, which throws if the News title is null. The lines0 and lines1
     * state is left untouched.
     */
    public void setNews(News news) {
        setId(news.getId());
        setType(news.getType());
        setPublishTime(news.getPublishTime());
        setTitle(news.getTitle());
        setSubTitle(news.getSubTitle());
        setSource(news.getSource());
        setSummary(news.getSummary());
        setMultiImage(news.getMultiImage());
        setSmallImage(news.getSmallImage());
        setLargeImage(news.getLargeImage());
        setLiveSrc(news.getLiveSrc());
        setLiveParams(news.getLiveParams());
        setBlocks(news.getBlocks());
        setSecurities(news.getSecurities());
        setSecurityNames(news.getSecurityNames());
        setSecurityCodes(news.getSecurityCodes());
        setCommentCount(news.getCommentCount());
        setViewCount(news.getViewCount());
        setTags(news.getTags());
        setUrl(news.getUrl());
        setTemplate(news.getTemplate());
        setRate(news.getRate());
        setCategoryName(news.getCategoryName());
    }


    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSecurities(List<Integer> securities) {
        this.securities = securities;
    }

    public void setSecurityCodes(List<String> securityCodes) {
        this.securityCodes = securityCodes;
    }

    public void setSecurityNames(List<String> securityNames) {
        this.securityNames = securityNames;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<News.Tag> tags) {
        this.tags = tags;
    }

    public void setTemplate(List<Integer> template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Starting values for lines0 and lines1. DEFAUTL_LINES_ALL is the large count of 1000.
     */
    public final int DEFAUTL_LINES0                         = 6;
    public final int DEFAUTL_LINES1                         = 2;
    public final int DEFAUTL_LINES_ALL                      = 1000;
    /**
     * Each row creates its own counters, so changing one row's line count does not affect other
     * rows.
     */
    public        ObservableIntX lines0                     = new ObservableIntX(DEFAUTL_LINES0);
    public        ObservableIntX lines1                     = new ObservableIntX(DEFAUTL_LINES1);

}
