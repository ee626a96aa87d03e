// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A candle data set (only what the legend reads; this stand-in draws no candles). */
public interface ICandleDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    int getIncreasingColor();

    int getDecreasingColor();
}
