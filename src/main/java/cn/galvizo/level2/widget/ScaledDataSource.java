package cn.galvizo.level2.widget;

public abstract class ScaledDataSource extends DataSource {

    /**
     * Adds a maximum value and per-index names to DataSource.
     */
    public abstract float getMax();

    public abstract void getName(int index, DataItem item);

}
