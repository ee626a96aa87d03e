// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/** What the bar renderer needs from its chart. */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();
}
