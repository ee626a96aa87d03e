/*
 * Snapshot of a goods taken once in the constructor. It holds name, price and ZD text from
 * formatPrice, ZF from formatZDF, and one color based on ZF. pos is not set here and stays 0 until
 * a caller assigns it.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import cn.galvizo.level2.util.ColorUtils;

import data.DataUtils;
import data.Field;
import data.Goods;

public class IndexTopItem {

    public String stockName;
    public String strZf;
    public String strPrice;
    public int colorZf;

    public int pos;
    public Goods goods;
    public String strZd;

    public IndexTopItem(Goods cur) {
        this.goods = cur;
        stockName = cur.getGoodsName();
        strZf = DataUtils.formatZDF(cur, Field.ZF.param);
        strZd = DataUtils.formatPrice(cur, Field.ZD.param);
        colorZf = ColorUtils.getColorByZD(cur, Field.ZF.param);
        strPrice = DataUtils.formatPrice(cur, Field.PRICE.param);
    }
}
