/*
 * Picks one of three drawing modes from the pane's indicator. VMA draws volume bars plus lines,
 * MACD draws its last value as bars from zero plus the remaining lines, and any other indicator
 * draws only lines. getRange gives the vertical range over bars start to end, and drawData maps
 * values through area.valueToY, so that range has to cover everything drawn.
 */
package cn.galvizo.std.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.std.view.YMChartKline;

import java.util.List;

/**
 * A lower K-line pane: the volume bars (the VMA's first value) with their average lines (the
 * values after it) for VMA, otherwise the lines of the indicator (MACD's last line as bars around
 * zero).
 */
public class IndChartRenderer extends BaseChartRenderer {

    public IndChartRenderer(int goodsId, Goods.PERIOD period, Goods.IND ind, YMChartKline.KlineChartArea area) {
        super(goodsId, period, ind, area);
    }

    private boolean isVolume() {
        return ind != null && ind.isSame(Goods.IND.VMA);
    }

    private boolean isMacd() {
        return ind != null && ind.isSame(Goods.IND.MACD);
    }

    @Override
    protected String format(long value) {
        return isVolume() ? GoodsUtils.volume2String(value, goodsId) : super.format(value);
    }

    @Override
    protected long[] getRange(List<DataKline> data, int start, int end) {
        // Volume ranges start at 0 so the bars rise from zero. Other indicators start at the
        // sentinels and take the min and max of their values.
        long min = isVolume() ? 0 : Long.MAX_VALUE, max = isVolume() ? 0 : Long.MIN_VALUE;
        int lines = lineCount(ind);
        for (int i = start; i < end; i++) {
            DataKline k = data.get(i);
            if (isVolume()) {
                max = Math.max(max, k.getInd(ind).get(0));
            }
            for (int line = 0; line < lines; line++) {
                long v = k.getInd(ind).get(line);
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // Forcing zero into the MACD range keeps the zero line of the bars inside the pane; for
        // example 5..40 becomes 0..40.
        if (isMacd() && start < end) {
            min = Math.min(min, 0);
            max = Math.max(max, 0);
        }
        // An empty bar range, or one where no value moved the sentinels, yields 0..0.
        return start < end && min <= max ? new long[]{min, max} : new long[]{0, 0};
    }

    @Override
    protected void drawData(Canvas canvas, List<DataKline> data) {
        int lines = lineCount(ind);
        // Bar half-width is the narrower of barPx and step, halved, less 1 px, at least 1; for
        // example step 8 and barPx 6 give 2.
        float half = Math.max(1, Math.min(barPx(), step) / 2 - 1);
        if (isVolume()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = start; i < end; i++) {
                DataKline k = data.get(i);
                paint.setColor(k.get(DataKline.ID.CLOSE) >= k.get(DataKline.ID.OPEN) ? YMChartKline.upColor : YMChartKline.downColor);
                float x = xAt(i);
                canvas.drawRect(x - half, area.valueToY(k.getInd(ind).get(0)), x + half, area.bottom, paint);
            }
        } else if (isMacd() && lines > 0) {
            float zero = area.valueToY(0);
            for (int i = start; i < end; i++) {
                long v = data.get(i).getInd(ind).get(lines - 1);
                paint.setColor(v >= 0 ? YMChartKline.upColor : YMChartKline.downColor);
                float x = xAt(i);
                canvas.drawLine(x, zero, x, area.valueToY(v), paint);
            }
            // The MACD value just drawn as bars is not drawn again as a line.
            lines--;
        }
        // For volume the lines start after the first value, which is already drawn as bars.
        drawIndLines(canvas, data, ind, isVolume() ? 1 : 0, lines);
    }
}
