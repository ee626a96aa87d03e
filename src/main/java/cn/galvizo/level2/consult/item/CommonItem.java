package cn.galvizo.level2.consult.item;

/**
 * 常见问题Item
 */
public class CommonItem {
    /*
     * 布局id：
     * R.layout.counsult_item_common
     */
}
