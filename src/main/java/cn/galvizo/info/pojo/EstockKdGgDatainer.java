/*
 * One feed entry: a read flag, a date string, a tag, an id, a title, a link, a type and a pinned
 * flag.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;

public class EstockKdGgDatainer implements Serializable {

    public int Looked; //是否已经阅读
    public String date; //发布时间
    public String tag; //描述标签
    public String id;
    public String title;
    public String url; //新闻网址
    public int type;
    public boolean isTop;

}
