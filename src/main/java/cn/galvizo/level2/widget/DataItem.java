/*
 * Mutable holder for one chart entry, filled in place by data sources.
 */
package cn.galvizo.level2.widget;

public class DataItem {

    public int color;
    public String label;
    public float value;
    public float size;
    public boolean visible = true;// default value
}
