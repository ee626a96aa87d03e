/*
 * Response holder with an integer interval and a content address string.
 */
package cn.galvizo.level2.bengbeng.pojo;

public class BBResp {
    public int interval;
    public String contentUrl;
}
