/*
 * A response holder whose detail field carries the list of Article records.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class FreshListResp {
    public List<Article>    detail;
}
