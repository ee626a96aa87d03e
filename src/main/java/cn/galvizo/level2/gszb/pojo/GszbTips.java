/*
 * Holds one tip entry: an id, its display text and its target URL.
 */
package cn.galvizo.level2.gszb.pojo;

public class GszbTips {

    public int id;
    //文本
    public String title;
    //点击的url地址
    public String url;

}
