// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

/** Highlights the entry closest to the touched x, picking the data set nearest in pixels. */
public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> implements IHighlighter {
    protected T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        BarLineScatterCandleBubbleData<?> data = mChart.getData();
        if (data == null) {
            return null;
        }
        MPPointD pos = mChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
                .getValuesByTouchPoint(x, y);
        float xVal = (float) pos.x;
        List<Highlight> highlights = new ArrayList<Highlight>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(xVal, Float.NaN, DataSet.Rounding.CLOSEST);
            if (e == null) {
                continue;
            }
            MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            highlights.add(new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency()));
        }
        Highlight closest = null;
        float distance = mChart.getMaxHighlightDistance();
        for (Highlight h : highlights) {
            float d = (float) Math.hypot(x - h.getXPx(), y - h.getYPx());
            if (closest == null || d < Math.hypot(x - closest.getXPx(), y - closest.getYPx())) {
                // A candidate is accepted when only its horizontal pixel gap is under the max
                // highlight distance, even if its straight-line gap is larger; the library accepts
                // by straight-line distance alone.
                if (d < distance || Math.abs(x - h.getXPx()) < distance) {
                    closest = h;
                }
            }
        }
        return closest;
    }
}
