/*
 * Snapshot of one goods' name, formatted ZF text and matching color, all taken once in the
 * constructor, so later changes to the goods don't refresh them. The constructor leaves pos at 0
 * until the caller sets it.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import cn.galvizo.level2.util.ColorUtils;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * 领跌板块数据
 */

public class BoardRmDescentItemData {

    public String bkName;
    public String bkZf;
    public int colorZf;
    public int pos;
    public Goods goods;

    public BoardRmDescentItemData(Goods cur) {
        goods = cur;
        bkName = cur.getGoodsName();
        bkZf = DataUtils.formatZDF(cur, Field.ZF.param);
        colorZf = ColorUtils.getColorByZD(cur, Field.ZF.param);

    }
}
