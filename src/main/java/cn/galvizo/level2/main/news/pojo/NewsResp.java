/*
 * Holds one page of a news feed: a catalog name, three separate news lists (main list, top items,
 * banner) and two flags. It has only plain getters and setters, and no field is checked or
 * defaulted.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class NewsResp {

    /**
     * "catalog":"catalog_recommend",
     */
    private String catalog;
    /**
     * Each list stays null unless it is set, so callers must check it before iterating.
     */
    private List<News> list;
    private List<News> top;
    private List<News> banner;
    /**
     * "end":false,
     * "flush":false,
     */
    private boolean end;
    private boolean flush;

    public List<News> getBanner() {
        return banner;
    }

    public String getCatalog() {
        return catalog;
    }

    public List<News> getList() {
        return list;
    }

    public List<News> getTop() {
        return top;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isFlush() {
        return flush;
    }

    public void setBanner(List<News> banner) {
        this.banner = banner;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setFlush(boolean flush) {
        this.flush = flush;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public void setTop(List<News> top) {
        this.top = top;
    }
}
