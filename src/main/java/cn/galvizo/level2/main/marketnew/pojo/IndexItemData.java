/*
 * Table row with an index's spell, name, change text and color, price, flag URL, RMB-price flag
 * and goods.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import app.list.model.TableItem;

import data.Goods;

public class IndexItemData extends TableItem{

    public String stockSpell;
    public String stockName;
    public String zf;
    public int zfColor;
    public String strPrice;
    public String nationFlagUrl;
    public boolean isRmbBoardPrice;
    public Goods  goods;
}
