/*
 * Same fields and update steps as AmountEntry: an amount becomes formatted text plus a color,
 * stored with its label and index.
 */
package cn.galvizo.level2.main.shtohkcurrency.model;

import cn.galvizo.level2.util.ColorUtils;

import data.DataUtils;

public class AmountItem {
    public String text;
    public int color;
    public String label;
    public int index;

    /**
     * 根据金额正负设置颜色，并格式化金额文本
     */
    public void update(long value, String label, int index) {
        this.color = ColorUtils.getColorByPoM(value);
        this.text = DataUtils.formatAmount(value);
        this.label = label;
        this.index = index;
    }
}
