/*
 * Draws the chart's value axis as five text labels: the maximum at the top edge, the minimum at
 * the bottom edge, and the upper-quarter, middle and lower-quarter values centred on the three
 * quarter-height lines of `bounds`. The numbers come from the range fields inherited from
 * `BaseChart`, not from `data`, so `calcRange` must run after the data changes or stale labels are
 * drawn. Each label is coloured by its sign. The shared `paint` is saved at the start and restored
 * at the end so other layers see it unchanged.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;

import cn.galvizo.utils.DpUtil;

public class AmountChart extends BaseChart {
    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until `data` is set, even though the labels themselves only read the
        // range fields.
        if (data != null) {
            // Save the paint settings that are overwritten below; the matching restore runs after
            // the last label.
            float strokeWidth = paint.getStrokeWidth();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();

            float oldSize = paint.getTextSize();
            Typeface oldTypeFace = paint.getTypeface();
            paint.setTypeface(Theme.digtalTypeFace);

            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(DisplayUtil.dpToPx(1f));
            paint.setTextSize(DisplayUtil.getInstance().legacyDpToPx(11.52f) * Theme.UI_SCALE.getScale());
            paint.setColor(Theme.T3);

            String text = DataUtils.formatAmount(maxValue);
            paint.measureText(text);
            // The line height is |ascent| + |descent|. It is the full box height for the top and
            // bottom labels, and half of it (`vMargin`) pads the centred middle boxes.
            float height = Math.abs(paint.descent()) + Math.abs(paint.ascent());

            // Integer division: a 203px-high bounds gives a step of 50, so the inner labels centre
            // on y offsets 50, 100 and 150. The bottom label is anchored to `bounds.bottom`
            // instead, so the remainder does not shift it.
            int step = this.bounds.height() / 4;
            RectF rectF = new RectF();
            float hMargin = 0;
            float vMargin = height / 2;

            // The top label box starts exactly at `bounds.top`, so the text stays inside the chart
            // instead of centring on the edge.
            rectF.set(bounds.left + hMargin
                    , bounds.top
                    , bounds.right - hMargin
                    , bounds.top + height);
            // Sign colouring used for every label: positive uses C1, exactly zero uses T3,
            // negative uses C3.
            int tColor;
            if (maxValue > 0) {
                tColor = Theme.C1;
            } else if (maxValue == 0) {
                tColor = Theme.T3;
            } else {
                tColor = Theme.C3;
            }
            paint.setColor(tColor);
            DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);


            text = DataUtils.formatAmount(upperQuarter);
            rectF = new RectF();

            // The box is centred on the first quarter line. With top 0, step 50 and a text height
            // of 14, it spans y 43 to 57.
            rectF.set(bounds.left
                    , bounds.top + step - vMargin
                    , bounds.right - hMargin
                    , bounds.top + step + vMargin);

            if (upperQuarter > 0) {
                tColor = Theme.C1;
            } else if (upperQuarter == 0) {
                tColor = Theme.T3;
            } else {
                tColor = Theme.C3;
            }
            paint.setColor(tColor);

            DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);

            text = DataUtils.formatAmount(midValue);
            rectF = new RectF();

            rectF.set(bounds.left
                    , bounds.top + step * 2 - vMargin
                    , bounds.right - hMargin
                    , bounds.top + step * 2 + vMargin);

            if (midValue > 0) {
                tColor = Theme.C1;
            } else if (midValue == 0) {
                tColor = Theme.T3;
            } else {
                tColor = Theme.C3;
            }
            paint.setColor(tColor);

            DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);

            text = DataUtils.formatAmount(lowerQuarter);
            rectF = new RectF();

            rectF.set(bounds.left
                    , bounds.top + step * 3 - vMargin
                    , bounds.right - hMargin
                    , bounds.top + step * 3 + vMargin);

            if (lowerQuarter > 0) {
                tColor = Theme.C1;
            } else if (lowerQuarter == 0) {
                tColor = Theme.T3;
            } else {
                tColor = Theme.C3;
            }
            paint.setColor(tColor);

            DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);

            text = DataUtils.formatAmount(minValue);
            rectF = new RectF();

            // The bottom label box ends at `bounds.bottom`, mirroring the top label, so the
            // minimum stays inside the chart.
            rectF.set(bounds.left
                    , bounds.bottom - height
                    , bounds.right - hMargin
                    , bounds.bottom);

            if (minValue > 0) {
                tColor = Theme.C1;
            } else if (minValue == 0) {
                tColor = Theme.T3;
            } else {
                tColor = Theme.C3;
            }

            paint.setColor(tColor);

            DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);

            // Restore every paint property changed above, including the typeface.
            paint.setTypeface(oldTypeFace);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            paint.setStyle(style);
            paint.setTextSize(oldSize);
        }
    }

    /**
     * The label column has no animation, so the animated state is ignored.
     */
    @Override
    public void setAnimated(boolean isAnimated) {

    }

}
