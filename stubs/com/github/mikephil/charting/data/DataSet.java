// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A data set: entries sorted by x, with their bounds. */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues = null;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    /** How to round an x value that falls between two entries. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    public DataSet(List<T> values, String label) {
        super(label);
        this.mValues = values;
        if (mValues == null) {
            mValues = new ArrayList<T>();
        }
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        if (mValues == null || mValues.isEmpty()) {
            return;
        }
        for (T e : mValues) {
            calcMinMax(e);
        }
    }

    @Override
    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        if (mValues == null || mValues.isEmpty()) {
            return;
        }
        int indexFrom = getEntryIndex(fromX, Float.NaN, Rounding.DOWN);
        int indexTo = getEntryIndex(toX, Float.NaN, Rounding.UP);
        for (int i = indexFrom; i <= indexTo; i++) {
            calcMinMaxY(mValues.get(i));
        }
    }

    protected void calcMinMax(T e) {
        if (e == null) {
            return;
        }
        if (e.getX() < mXMin) {
            mXMin = e.getX();
        }
        if (e.getX() > mXMax) {
            mXMax = e.getX();
        }
        calcMinMaxY(e);
    }

    protected void calcMinMaxY(T e) {
        if (e.getY() < mYMin) {
            mYMin = e.getY();
        }
        if (e.getY() > mYMax) {
            mYMax = e.getY();
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    /** Adds the entry in x order. */
    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        if (mValues == null) {
            mValues = new ArrayList<T>();
        }
        calcMinMax(e);
        // An entry with a smaller x than the last one is inserted at its x position here, whereas
        // addEntry in MPAndroidChart appends to the end and leaves ordering to addEntryOrdered.
        if (mValues.size() > 0 && mValues.get(mValues.size() - 1).getX() > e.getX()) {
            int index = getEntryIndex(e.getX(), e.getY(), Rounding.UP);
            if (mValues.get(index).getX() < e.getX()) {
                index++;
            }
            mValues.add(index, e);
            return true;
        }
        return mValues.add(e);
    }

    @Override
    public boolean removeEntry(T e) {
        if (e == null || mValues == null) {
            return false;
        }
        boolean removed = mValues.remove(e);
        if (removed) {
            calcMinMax();
        }
        return removed;
    }

    @Override
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mValues.indexOf(e);
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        if (index > -1) {
            return mValues.get(index);
        }
        return null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    /** Binary search on x; returns -1 for an empty set. */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        if (mValues == null || mValues.isEmpty()) {
            return -1;
        }
        int low = 0;
        int high = mValues.size() - 1;
        int closest = high;
        while (low < high) {
            int m = (low + high) / 2;
            final float d1 = mValues.get(m).getX() - xValue;
            final float d2 = mValues.get(m + 1).getX() - xValue;
            final float ad1 = Math.abs(d1);
            final float ad2 = Math.abs(d2);
            if (ad2 < ad1) {
                low = m + 1;
            } else if (ad1 < ad2) {
                high = m;
            } else {
                if (d1 >= 0.0) {
                    high = m;
                } else if (d1 < 0.0) {
                    low = m + 1;
                }
            }
            closest = high;
        }
        if (closest != -1) {
            float closestXValue = mValues.get(closest).getX();
            if (rounding == Rounding.UP) {
                if (closestXValue < xValue && closest < mValues.size() - 1) {
                    ++closest;
                }
            } else if (rounding == Rounding.DOWN) {
                if (closestXValue > xValue && closest > 0) {
                    --closest;
                }
            }
            if (!Float.isNaN(closestToY)) {
                while (closest > 0 && mValues.get(closest - 1).getX() == closestXValue) {
                    closest -= 1;
                }
                float closestYValue = mValues.get(closest).getY();
                int closestYIndex = closest;
                while (true) {
                    closest += 1;
                    if (closest >= mValues.size()) {
                        break;
                    }
                    final Entry value = mValues.get(closest);
                    if (value.getX() != closestXValue) {
                        break;
                    }
                    if (Math.abs(value.getY() - closestToY) < Math.abs(closestYValue - closestToY)) {
                        closestYValue = closestToY;
                        closestYIndex = closest;
                    }
                }
                closest = closestYIndex;
            }
        }
        return closest;
    }

    /** All entries whose x equals the given value. */
    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> entries = new ArrayList<T>();
        // Every entry is scanned, so matches are found even in an unsorted list; MPAndroidChart
        // uses a binary search and relies on the values being sorted by x.
        for (T e : mValues) {
            if (e.getX() == xValue) {
                entries.add(e);
            }
        }
        return entries;
    }
}
