/*
 * Draws the four money-flow fields of each minute as lines on one shared scale, handing the pane
 * its grid values first.
 */
package cn.galvizo.std.chart;

import android.graphics.Canvas;

import cn.galvizo.data.DataMinute;
import cn.galvizo.std.view.YMChartFS;

import java.util.List;

/**
 * The ZJBY (资金博弈) pane of an intraday chart: the four money-flow lines (超, 大, 中, 散) of the
 * minutes, on one scale that holds zero.
 */
public class ZjbyChartRenderer extends ChartRenderer {
    private static final DataMinute.ID[] LINES = {DataMinute.ID.AMTDIBY_0, DataMinute.ID.AMTDIBY_1,
            DataMinute.ID.AMTDIBY_2, DataMinute.ID.AMTDIBY_3};
    private static final int[] COLORS = {0xffe63b14, 0xffe9a23b, 0xff3d7ee8, 0xff2ea85a};

    public ZjbyChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }

    @Override
    protected void drawData(Canvas canvas, YMChartFS.ChartPane pane) {
        List<DataMinute> minutes = getMinutes();
        // Starting at 0 keeps zero inside the range. Fields spanning -500..300 give min -500 and
        // max 300, and all-positive data still starts at 0.
        long min = 0, max = 0;
        for (DataMinute m : minutes) {
            for (DataMinute.ID id : LINES) {
                min = Math.min(min, m.get(id));
                max = Math.max(max, m.get(id));
            }
        }
        // At least two labels; count 2 gives just min and max.
        int count = Math.max(2, pane.sampleCount);
        long[] values = new long[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        pane.setValues(values);
        // COLORS is indexed in step with LINES, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < LINES.length; i++) {
            drawLine(canvas, minutes, LINES[i], min, max, COLORS[i]);
        }
    }
}
