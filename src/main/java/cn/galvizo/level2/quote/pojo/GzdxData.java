/*
 * Carries a target URL and a summary text for a concept item.
 */
package cn.galvizo.level2.quote.pojo;

/**
 * @Description: 概念对象数据类
 */
public class GzdxData {
    public String targetUrl;
    public String summary;
}
