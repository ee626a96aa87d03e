/*
 * A response model for one feed page. It holds a catalog name, end and flush flags, and three
 * GDData lists for top items, banner items and the main list. Every field is private and is
 * reached only through plain getters and setters, so a deserializer or caller fills it through
 * those.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class GDResp {

    /**
     * The boolean fields use is-prefixed getters (isEnd, isFlush), while the other fields use
     * get-prefixed getters.
     */
    private boolean             end;

    private String              catalog;
    private boolean             flush;
    private List<GDData>        top;
    private List<GDData>        banner;
    private List<GDData>        list;

    public List<GDData> getBanner() {
        return banner;
    }

    public String getCatalog() {
        return catalog;
    }

    public List<GDData> getList() {
        return list;
    }

    public List<GDData> getTop() {
        return top;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isFlush() {
        return flush;
    }

    public void setBanner(List<GDData> banner) {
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

    public void setList(List<GDData> list) {
        this.list = list;
    }

    public void setTop(List<GDData> top) {
        this.top = top;
    }

}
