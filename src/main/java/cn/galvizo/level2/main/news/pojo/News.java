/*
 * A serializable news record with id, type, publish time, text fields, image links, liveSrc and
 * liveParams, related securities, counts, tags, url, template, rate and category, mostly through
 * plain accessors. getTitle strips 【 and 】, getDate formats publishTime with DateUtils and caches
 * the result in date, and isSameDay relies on that cached string. The nested Tag pairs a style
 * number with text.
 */
package cn.galvizo.level2.main.news.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable {

    /**
     * Filled only as a side effect of getDate. isSameDay calls getDate first when this is empty.
     */
    private String          date;

    /**
     * A style number plus text. It is Serializable so that a News holding tags can be serialized.
     */
    public static class Tag implements Serializable {
        private int         style;
        private String      text;

        public int getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * GdItemData copies this value and uses it as the NewsReadStore key.
     */
    private String          id;
    private int             type;

    /**
     * Formatted by DateUtils in getDate. Setting it does not refresh the cached date.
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
    private List<Tag>       tags;
    private String          url;
    private List<Integer>   template;
    /**
     * GdItemData.getTextColor treats a rate of 4 or more as highlighted.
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
     * Reformats on every call and overwrites the cached date as a side effect.
     */
    public String getDate() {
        return date = DateUtils.formatDateTime(getPublishTime());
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

    public List<Tag> getTags() {
        return tags;
    }

    public List<Integer> getTemplate() {
        return template;
    }

    /**
     * Removes every 【 and 】, so "【X】Y" becomes "XY". A null title throws here.
     */
    public String getTitle() {
        return title.replace("【","").replace("】","");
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
     * A cached date is reused without reformatting, even after setPublishTime. Both strings need
     * at least ten characters or substring throws.
     */
    public boolean isSameDay(String other) {
        if (TextUtils.isEmpty(date)) {
            getDate();
        }
        return date.substring(0, 10).equals(other.substring(0, 10));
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

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTemplate(List<Integer> template) {
        this.template = template;
    }

    /**
     * Stored as given; bracket removal happens only when the title is read.
     */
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

}
