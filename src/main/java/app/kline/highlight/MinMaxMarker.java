/*
 * Marks the lowest and highest candles of a CandleSeries with a small arrow and a boxed price
 * label pointing at the low or high. Both model and formatter must be set before drawing, and draw
 * runs the work through SafeRunner.
 */
package app.kline.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.ChartViewport;
import e.format.MarkerConfig;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MinMaxMarker extends ChartRenderer {

    private CandleSeries model;
    private RectF valueRect;
    private RectF labelRect;
    private MarkerConfig formatter;
    private Paint paint;

    public MinMaxMarker(Context context) {
        super(context);
        valueRect = new RectF();
        labelRect = new RectF();
        paint = new Paint();

        initPaint();
    }

    private void drawExtremes(Canvas canvas) {
        final RectF area = model.bounds;
        int h = DpUtil.dpToPx(context, 12f);
        int padding = DpUtil.dpToPx(context, 3f);
        // The arrow is twice as wide as it is tall, 16 dp by 8 dp.
        int triH = DpUtil.dpToPx(context, 8f);          // 三角高度
        int triW = triH * 2;          // 三角底边

        paint.setTextSize(DpUtil.dpToPx(context, 11f));
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Theme.T3);
        for (int i = 0; i < model.extremeIndex.length; i++) {
            int index = model.extremeIndex[i];
            CandleSeries.Candle c = model.getItem(index);

            float cx = (viewport.getItemLeft(index) + viewport.getItemRight(index)) / 2f;
            // Entry 0 of extremeIndex is labelled with its candle's low, and every later entry
            // with its high.
            float[] p = ChartViewport.mapPoint(model.matrix, cx, viewport.negateValue(i == 0 ? c.low : c.high));
            String value = " " + formatter.format(i == 0 ? c.low : c.high) + " ";

            // The box is h tall and centred on the price's y.
            float top = p[1] - h / 2f;
            float bottom = h + top;
            // Text width plus padding; the spaces added around the value widen it further.
            float tw = paint.measureText(value) + padding;

            // A point right of the area's centre gets its arrow and label on its left side, so the
            // label extends toward the middle; other points get them on the right.
            if (p[0] > area.centerX()) {
                valueRect.set(p[0] - triW, top, p[0], bottom);
                labelRect.set(valueRect.left - tw, top, valueRect.left, bottom);
            } else {
                valueRect.set(p[0], top, p[0] + triW, bottom);
                labelRect.set(valueRect.right, top, tw + valueRect.right, bottom);
            }

            // 画三角
            DpUtil.drawDrawable(context, canvas, p[0] > area.centerX() ? R.mipmap.ic_minmax_right : R.mipmap.ic_minmax_left, valueRect, triW, triH);

            DpUtil.drawText(canvas, value, paint, labelRect, 4352, true);
            // The border uses the STROKE style set above and surrounds the label but not the
            // arrow.
            canvas.drawRect(labelRect, paint);
        }
    }

    private void initPaint() {
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        SafeRunner.runSafely(() -> {
            drawDeferred(canvas);
        });
    }

    private void drawDeferred(Canvas canvas) {
        drawExtremes(canvas);
    }

    public MinMaxMarker setModel(CandleSeries model) {
        this.model = model;
        return this;
    }

    public MinMaxMarker setFormatter(MarkerConfig formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public float[] computeRange() {
        return null;
    }
}
