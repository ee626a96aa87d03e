// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** Line-like data sets: line width and fill. */
public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {
    int getFillColor();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
