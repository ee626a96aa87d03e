/*
 * Table row holding a board name with its change text and color, a stock's name and change, a
 * position and goods.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import app.list.model.TableItem;

import data.Goods;

public class BoardItemData extends TableItem {

    public String bkName;
    public String zf;
    public int zfColor;
    public String stockName;
    public String stockZf;

    public int pos;
    public Goods goods;
}
