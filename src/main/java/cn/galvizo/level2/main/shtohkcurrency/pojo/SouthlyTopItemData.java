/*
 * Holds one table row's left title, description text and list of Goods.
 */
package cn.galvizo.level2.main.shtohkcurrency.pojo;

import app.list.model.TableItem;

import data.Goods;

import java.util.List;

public class SouthlyTopItemData extends TableItem {




    public String strTitleLeft;
    public String strDescripation;
    public List<Goods> goods;



}
