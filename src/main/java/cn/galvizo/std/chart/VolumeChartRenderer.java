package cn.galvizo.std.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.std.view.YMChartFS;

import java.util.List;

/**
 * The volume pane of an intraday chart: one bar a minute, in the up colour when the price rose
 * from the minute before (the previous close for the first) and in the down colour otherwise.
 */
public class VolumeChartRenderer extends ChartRenderer {

    public VolumeChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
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
            values[i] = max * i / (count - 1);
        }
        pane.setValues(values);
        long last = goods == null ? 0 : goods.get(Goods.ID.CLOSE);
        paint.setStyle(Paint.Style.FILL);
        float half = Math.max(0.5f, getStep() / 2 - 0.5f);
        for (int i = 0; i < minutes.size(); i++) {
            long price = minutes.get(i).get(DataMinute.ID.PRICE);
            paint.setColor(price >= last ? YMChartFS.upColor : YMChartFS.downColor);
            last = price;
            float x = xAt(i);
            float y = valueToY(minutes.get(i).get(DataMinute.ID.VOLUME), 0, max);
            canvas.drawRect(x - half, y, x + half, pane.bottom, paint);
        }
    }
}
