/*
 * Draws the five-day volume pane. It finds the largest minute volume, hands the pane grid values
 * from zero up to it, then draws a vertical line for each minute from its volume down to the pane
 * bottom.
 */
package cn.galvizo.std.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataMinute;
import cn.galvizo.std.view.YMChartFS;

import java.util.List;

/**
 * The volume pane of the five-day chart: one bar a minute, coloured by the move from the minute
 * before.
 */
public class FiveDayVolumeRenderer extends FiveDayChartRenderer {

    public FiveDayVolumeRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }

    @Override
    protected void drawData(Canvas canvas, YMChartFS.ChartPane pane) {
        List<DataMinute> minutes = getMinutes();
        long max = 0;
        for (DataMinute m : minutes) {
            max = Math.max(max, m.get(DataMinute.ID.VOLUME));
        }
        int count = Math.max(2, pane.sampleCount);
        long[] values = new long[count];
        for (int i = 0; i < count; i++) {
            // Integer steps from 0; for example max 900 and count 4 give 0, 300, 600, 900.
            values[i] = max * i / (count - 1);
        }
        pane.setValues(values);
        paint.setStyle(Paint.Style.FILL);
        // The first minute is compared with its own price, so its bar always takes the up colour.
        // Each later bar compares with the minute before it.
        long last = minutes.isEmpty() ? 0 : minutes.get(0).get(DataMinute.ID.PRICE);
        for (int i = 0; i < minutes.size(); i++) {
            long price = minutes.get(i).get(DataMinute.ID.PRICE);
            paint.setColor(price >= last ? YMChartFS.upColor : YMChartFS.downColor);
            last = price;
            float x = xAt(i);
            canvas.drawLine(x, valueToY(minutes.get(i).get(DataMinute.ID.VOLUME), 0, max), x, pane.bottom, paint);
        }
    }
}
