package cn.galvizo.std.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.std.view.YMChartKline;

import java.util.List;

/**
 * The main K-line pane: a candle a bar (up colour when the close is not below the open), with the
 * main indicator's lines (MA…) over it while drawEnabled, and the dates of the first and last bar
 * shown under them, below the chart (at the area's baseline). asteriskBitmap, when set, marks the
 * bar with the highest price of the shown range, a candle's width wide, above its high.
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
            float half = Math.max(1, Math.min(barPx(), step) / 2 - 1);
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
            float size = barPx();
            float y = Math.max(area.bounds.top, area.valueToY(data.get(top).get(DataKline.ID.HIGH)) - size - 2);
            canvas.drawBitmap(asteriskBitmap, null, new RectF(xAt(top) - size / 2, y, xAt(top) + size / 2, y + size), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(YMChartKline.textColor);
        paint.setTextSize(YMChartKline.labelTextSize);
        for (int i : end - 1 > start ? new int[] {start, end - 1} : end > start ? new int[] {start} : new int[0]) {
            String date = date(data.get(i));
            float w = paint.measureText(date);
            canvas.drawText(date, Math.max(area.left + 2, Math.min(area.right - 2 - w, xAt(i) - w / 2)), area.baseline + 2 - paint.ascent(), paint);
        }
    }

    /** The bar's time: yyyyMMdd for a day, week or month, yyMMddHHmm (kept in an int) for minutes. */
    private String date(DataKline k) {
        long t = k.get(DataKline.ID.TIME) & 0xffffffffL;
        return period != null && period.id >= 100
                ? String.format("%02d-%02d %02d:%02d", t / 1000000 % 100, t / 10000 % 100, t / 100 % 100, t % 100)
                : String.format("%04d-%02d-%02d", t / 10000, t / 100 % 100, t % 100);
    }
}
