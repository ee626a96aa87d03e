/*
 * Finds the largest distance of any price, or any positive average, from the previous close, and
 * spans close minus that distance to close plus it. It then hands the pane evenly spaced grid
 * values and draws the average first and the price second, so the price line lies on top.
 */
package cn.galvizo.std.chart;

import android.graphics.Canvas;

import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.std.view.YMChartFS;

import java.util.List;

/**
 * The price pane of an intraday chart: the price line and the average price line, scaled
 * symmetrically around the previous close so the middle grid line is the close.
 */
public class PriceChartRenderer extends ChartRenderer {
    public static final int AVG_COLOR = 0xffe9a23b;
    public static final int PRICE_COLOR = 0xff3d7ee8;

    public PriceChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }

    @Override
    protected void drawData(Canvas canvas, YMChartFS.ChartPane pane) {
        List<DataMinute> minutes = getMinutes();
        long close = goods == null ? 0 : goods.get(Goods.ID.CLOSE);
        long diff = 0;
        for (DataMinute m : minutes) {
            diff = Math.max(diff, Math.abs(m.get(DataMinute.ID.PRICE) - close));
            // An average of 0 or below is left out of the scale.
            if (m.get(DataMinute.ID.AVG) > 0) {
                diff = Math.max(diff, Math.abs(m.get(DataMinute.ID.AVG) - close));
            }
        }
        // When there is no movement, or no minutes, the range falls back to 1% of the close, at
        // least 1, so it is never empty.
        if (diff == 0) {
            diff = Math.max(1, close / 100);
        }
        long min = close - diff, max = close + diff;
        int count = Math.max(3, pane.sampleCount);
        long[] values = new long[count];
        // For example close 1000, diff 30 and count 3 give 970, 1000, 1030.
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        pane.setValues(values);
        drawLine(canvas, minutes, DataMinute.ID.AVG, min, max, AVG_COLOR);
        drawLine(canvas, minutes, DataMinute.ID.PRICE, min, max, PRICE_COLOR);
    }
}
