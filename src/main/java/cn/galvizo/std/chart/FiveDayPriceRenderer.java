/*
 * Scales the five-day price and average lines to the lowest and highest price across minutes5Day,
 * hands evenly spaced grid values to the pane, then draws both lines.
 */
package cn.galvizo.std.chart;

import android.graphics.Canvas;

import cn.galvizo.data.DataMinute;
import cn.galvizo.std.view.YMChartFS;

import java.util.List;

/**
 * The price pane of the five-day chart: price and average lines between the lowest and highest
 * price of the five days.
 */
public class FiveDayPriceRenderer extends FiveDayChartRenderer {

    public FiveDayPriceRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }

    @Override
    protected void drawData(Canvas canvas, YMChartFS.ChartPane pane) {
        List<DataMinute> minutes = getMinutes();
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (DataMinute m : minutes) {
            long p = m.get(DataMinute.ID.PRICE);
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        // With no minutes the loop leaves the MAX/MIN sentinels, so both are reset to 0, and
        // valueToY then puts any point on the middle line.
        if (minutes.isEmpty()) {
            min = 0;
            max = 0;
        }
        // At least three labels, in integer steps; for example min 1000, max 1100 and count 3 give
        // 1000, 1050, 1100.
        int count = Math.max(3, pane.sampleCount);
        long[] values = new long[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        pane.setValues(values);
        drawLine(canvas, minutes, DataMinute.ID.AVG, min, max, PriceChartRenderer.AVG_COLOR);
        drawLine(canvas, minutes, DataMinute.ID.PRICE, min, max, PriceChartRenderer.PRICE_COLOR);
    }
}
