package cn.galvizo.std.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.std.view.YMChartKline;

import java.util.List;

/**
 * The main K-line pane: a candle a bar (up colour when the close is not below the open), with the
 * main indicator's lines (MA…) over it while drawEnabled. asteriskBitmap, when set, marks the bar
 * with the highest price of the shown range.
 */
public class KlineChartRenderer extends BaseChartRenderer {
    public Bitmap asteriskBitmap;

    public KlineChartRenderer(int goodsId, Goods.PERIOD period, Goods.IND ind, YMChartKline.KlineChartArea area) {
        super(goodsId, period, ind, area);
    }

    @Override
    protected long[] getRange(List<DataKline> data, int start, int end) {
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        int lines = drawEnabled ? lineCount(ind) : 0;
        for (int i = start; i < end; i++) {
            DataKline k = data.get(i);
            min = Math.min(min, k.get(DataKline.ID.LOW));
            max = Math.max(max, k.get(DataKline.ID.HIGH));
            for (int line = 0; line < lines; line++) {
                long v = k.getInd(ind).get(line);
                if (v != 0) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        return start < end ? new long[]{min, max} : new long[]{0, 0};
    }

    @Override
    protected void drawData(Canvas canvas, List<DataKline> data) {
        int top = -1;
        for (int i = start; i < end; i++) {
            DataKline k = data.get(i);
            long open = k.get(DataKline.ID.OPEN), close = k.get(DataKline.ID.CLOSE);
            boolean up = close >= open;
            paint.setColor(up ? YMChartKline.upColor : YMChartKline.downColor);
            float x = xAt(i);
            canvas.drawLine(x, area.valueToY(k.get(DataKline.ID.HIGH)), x, area.valueToY(k.get(DataKline.ID.LOW)), paint);
            float half = Math.max(1, barWidth / 2 - 1);
            paint.setStyle(up ? Paint.Style.STROKE : Paint.Style.FILL);
            float y1 = area.valueToY(Math.max(open, close)), y2 = area.valueToY(Math.min(open, close));
            canvas.drawRect(x - half, y1, x + half, Math.max(y2, y1 + 1), paint);
            paint.setStyle(Paint.Style.STROKE);
            if (top < 0 || k.get(DataKline.ID.HIGH) > data.get(top).get(DataKline.ID.HIGH)) {
                top = i;
            }
        }
        if (drawEnabled) {
            drawIndLines(canvas, data, ind, 0, lineCount(ind));
        }
        if (asteriskBitmap != null && !asteriskBitmap.isRecycled() && top >= 0) {
            float y = area.valueToY(data.get(top).get(DataKline.ID.HIGH)) - asteriskBitmap.getHeight();
            canvas.drawBitmap(asteriskBitmap, xAt(top) - asteriskBitmap.getWidth() / 2f, Math.max(area.top, y), paint);
        }
    }
}
