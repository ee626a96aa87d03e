/*
 * Snapshot of a goods for an index cell, built once in the constructor. Price and ZD use
 * formatPrice and ZF uses formatZDF, and the color comes from ZF, so the change value and the
 * percentage share one color.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import cn.galvizo.level2.util.ColorUtils;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * 港股指数数据
 */

public class HongkongIndexItemData {

    public String stockName;
    public String strZf;
    public String strZd;
    public int colorZf;
    public String strPrice;

    /**
     * Not set by the constructor; it stays 0 until a caller assigns it.
     */
    public int pos;
    public Goods goods;

    public HongkongIndexItemData(Goods cur) {
        this.goods = cur;
        stockName = cur.getGoodsName();
        strZf = DataUtils.formatZDF(cur, Field.ZF.param);
        strZd = DataUtils.formatPrice(cur, Field.ZD.param);
        colorZf = ColorUtils.getColorByZD(cur, Field.ZF.param);
        strPrice = DataUtils.formatPrice(cur, Field.PRICE.param);
    }


}
