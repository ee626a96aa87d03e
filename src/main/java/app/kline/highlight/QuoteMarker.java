/*
 * Draws a callout for one dated quote item over each visible candle whose period equals its date.
 * The callout is a dot and a stem beside the candle, with a labelled box at the stem's end and a
 * close icon on the box's outer edge. Placement flips according to which half of the bounds the
 * candle sits in. A CandleSeries must be set before drawing.
 */
package app.kline.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.ChartViewport;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuoteMarker extends ChartRenderer<QuoteMarker.QuoteItem> {

    private CandleSeries model;
    private Paint paint;
    private RectF labelRect;
    private RectF closeRect;

    private int radius;
    private int stemLength;
    private int boxWidth;
    private int boxHeight;
    private int padding;
    private float strokeWidth;
    private int textSize;


    public QuoteMarker(Context context) {
        super(context);
        paint = new Paint();
        labelRect = new RectF();
        closeRect = new RectF();
        initDimens();
    }

    private void initDimens() {
        radius = Theme.getDimm(R.dimen.px5);
        stemLength = Theme.getDimm(R.dimen.px59);
        boxWidth = Theme.getDimm(R.dimen.px120);
        boxHeight = Theme.getDimm(R.dimen.px40);
        padding = Theme.getDimm(R.dimen.px20);
        strokeWidth = DpUtil.dpToPx(context, 1f);
        textSize = Theme.getDimm(R.dimen.px21);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the first item is shown; nothing is drawn when there is none.
        QuoteItem qi = getItem(0);
        if (qi == null) return;

        for (int i = viewport.getFirstVisibleIndex(); i <= viewport.getLastVisibleIndex(); i++) {
            CandleSeries.Candle candle = model.getItem(i);
            if (candle == null) continue;
            if (candle.period != qi.date) continue;

            float cx = (viewport.getItemLeft(i) + viewport.getItemRight(i)) / 2f;
            float[] t = ChartViewport.mapPoint(matrix, cx, viewport.negateValue(candle.high));
            float[] b = ChartViewport.mapPoint(matrix, cx, viewport.negateValue(candle.low));
            float y = (t[1] + b[1]) / 2f;
            // A candle in the upper half gets its dot below the low with the stem going down;
            // otherwise the dot sits above the high and the stem goes up.
            boolean isTop = y < bounds.centerY();
            // In the left half the box extends right from the stem; in the right half it extends
            // left.
            boolean isLeftBoxMode = b[0] < bounds.centerX();

            // The dot's centre is two radii beyond the low or high, which leaves a one-radius gap.
            float cy = isTop ? b[1] + radius * 2 : t[1] - radius * 2;
            paint.setColor(Theme.getColor(R.color.C7));
            canvas.drawCircle(b[0], cy, radius, paint);

            float stemY = isTop ? stemLength + cy : cy - stemLength;
            paint.setStrokeWidth(strokeWidth);
            paint.setTextSize(textSize);
            canvas.drawLine(b[0], cy, b[0], stemY, paint);

            // The box overlaps the stem by twice the stroke width on the stem side: with a 2 px
            // stroke, boxWidth 120 and the stem at x 200, left mode spans 196 to 320.
            labelRect.set(
                    b[0] - (isLeftBoxMode ? strokeWidth * 2 : boxWidth),
                    isTop ? stemY : stemY - boxHeight,
                    (isLeftBoxMode ? boxWidth : strokeWidth * 2) + b[0],
                    isTop ? stemY + boxHeight : stemY + 2
            );
            // boxWidth wide and padding tall, centred on the stem's x and on the box edge farthest
            // from the dot.
            closeRect.set(b[0] - boxWidth / 2f,
                    (isTop ? labelRect.bottom : labelRect.top) - padding / 2f,
                    b[0] + boxWidth / 2f,
                    (isTop ? labelRect.bottom : labelRect.top) + padding / 2f
            );

            DpUtil.drawDrawable(context, canvas, isLeftBoxMode ? R.mipmap.ic_quote_cl_left : R.mipmap.ic_quote_cl_right, labelRect, boxWidth, boxHeight);

            // The paint stays white after this until the next match sets C7 again.
            paint.setColor(Color.WHITE);
            DpUtil.drawText(canvas, qi.label, paint, labelRect, 4352, true);

            DpUtil.drawDrawable(context, canvas, R.mipmap.ic_quote_cl_close, closeRect, padding, padding);

        }
    }


    /**
     * Returns the field itself, which is overwritten on every draw, so it holds the box of the
     * last match drawn.
     */
    public RectF getLabelRect() {
        return labelRect;
    }

    public QuoteMarker setModel(CandleSeries model) {
        this.model = model;
        return this;
    }


    @Override
    public float[] computeRange() {
        return null;
    }

    public static class QuoteItem {
        public int kind;
        public String label;
        public int date;

        public QuoteItem(int kind, String label, int date) {
            this.kind = kind;
            this.label = label;
            this.date = date;
        }

        /**
         * Reads date as yyyyMMdd digits; a zero or negative date, or a parse error, gives an empty
         * string.
         */
        public String formatDate() {
            if (date > 0) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    Date dateTime = sdf.parse(String.valueOf(date));

                    // 格式化成 "01月09日" 格式
                    SimpleDateFormat targetFormat = new SimpleDateFormat("MM\u6708dd\u65e5");
                    return targetFormat.format(dateTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return "";
        }
    }

}
