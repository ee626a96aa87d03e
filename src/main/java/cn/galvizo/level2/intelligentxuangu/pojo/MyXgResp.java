package cn.galvizo.level2.intelligentxuangu.pojo;

import java.util.List;

/**
 * The result of one saved picking condition (我的选股): the column titles of its table, the
 * selected stocks, how many there are, and the trading day (yyyyMMdd) it was computed for.
 */
public class MyXgResp {
    public List<String> appTitleList;
    public List<StockList> stockList;
    public int totalSize;
    public int tradeDate;

    /**
     * One selected stock, by its stock number (goods id).
     */
    public static class StockList {
        public int stock;
    }
}
