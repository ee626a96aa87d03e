/*
 * Bundles one column's type, icon, name, description and link with its list of videos.
 */
package cn.galvizo.video.pojo;

import java.util.List;

public class Group {
    public String columnType;// 栏目类型
    public String iconUrl;
    public String columnName;// 栏目名称
    public String columnDesc;// 栏目简介
    public String linkUrl;//  栏目链接地址
    public List<Video> columnData;
}
