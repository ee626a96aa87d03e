/*
 * A line chart with the library's three constructors plus setLegendRender, which swaps in another
 * LegendRenderer such as FixLegendRenderer.
 */
package cn.galvizo.acg.fix3rd;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.renderer.LegendRenderer;

public class FixLineChart extends LineChart {
    public FixLineChart(Context context) {
        super(context);
    }
    public FixLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FixLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The given renderer replaces the chart's current one, with no null check.
     */
    public void setLegendRender(LegendRenderer render) {
        this.mLegendRenderer = render;
    }
}
