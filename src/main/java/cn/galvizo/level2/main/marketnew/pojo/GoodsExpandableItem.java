/*
 * Empty TableItem subclass; it adds no state, so its type alone marks the row.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import app.list.model.TableItem;

public class GoodsExpandableItem extends TableItem {
}
