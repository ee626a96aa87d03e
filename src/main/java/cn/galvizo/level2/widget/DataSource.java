/*
 * Indexed data that fills a caller-supplied DataItem for each index below getDataCount.
 */
package cn.galvizo.level2.widget;

public abstract class DataSource {

    public abstract int getDataCount();

    public abstract void getData(int index, DataItem item);
}
