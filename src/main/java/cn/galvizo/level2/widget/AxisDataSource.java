/*
 * Abstract axis data: a title, base value, and count of indexed label and value pairs.
 */
package cn.galvizo.level2.widget;

public abstract class AxisDataSource {

    public abstract int getCount();

    public abstract String getTitle();

    public abstract String getLabelAt(int index);

    public abstract float getValueAt(int index);

    public abstract float getBaseValue();

}
