/*
 * Snapshot of a goods' name and code plus an isSh flag given by the caller; nothing is recomputed
 * later.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import data.Goods;

public class HuiGouItemData {

    public Goods goods;
    public boolean isSh;
    public String stockName;
    public String stockCode;

    public HuiGouItemData(Goods cur, boolean isSh) {
        this.goods = cur;
        this.isSh = isSh;
        stockName = cur.getGoodsName();
        stockCode = cur.getGoodsCode();
    }
}
