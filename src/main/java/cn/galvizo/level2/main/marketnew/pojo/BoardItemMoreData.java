/*
 * Table row that carries a board name, its goods list and an int id for the shrink or extend
 * state.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import app.list.model.TableItem;

import data.Goods;

import java.util.List;

public class BoardItemMoreData extends TableItem {

    public int shrinkOrExtendId;
    public String bkName;
    public List<Goods> goods;
}
