/*
 * Public-field record holding an isStock flag plus depart and stock ids and names.
 */
package cn.galvizo.level2.longhu.pojo;

public class SearchResultItem {
    public boolean isStock;
    public String departId;
    public String departName;
    public int stockId;
    public String stockName;
}
