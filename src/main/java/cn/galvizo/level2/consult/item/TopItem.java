package cn.galvizo.level2.consult.item;

/**
 * 常见问题顶部布局
 */
public class TopItem {
    /*
     * 布局id：
     * R.layout.counsult_item_top
     */
}
