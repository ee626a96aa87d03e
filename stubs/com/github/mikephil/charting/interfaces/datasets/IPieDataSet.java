// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/** A pie data set (only what the legend reads; this stand-in draws no pies). */
public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
}
