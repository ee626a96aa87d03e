/*
 * Draws the value labels for the amount chart's vertical axis: maxValue formatted at the top of
 * bounds, minValue at the bottom, and a "0亿" label on the zero line when there is room for it.
 * Each value label takes its colour from the sign of its value. draw reads baseY without computing
 * it, so the zero label lands wherever the last valueToY call on this layer put it. The shared
 * paint's style, stroke, colour, size and typeface are saved first and restored at the end.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import cn.galvizo.utils.DpUtil;

import data.DataUtils;

public class AmountBarLayer extends AmountChartLayer {

    @Override
    public void draw(Canvas canvas) {
        if (this.data == null) {
            return;
        }
        float oldStrokeWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldTextSize = paint.getTextSize();
        Typeface oldTypeface = paint.getTypeface();
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1.0F));
        paint.setTextSize(DisplayUtil.getInstance().legacyDpToPx(11.52F) * Theme.UI_SCALE.getScale());
        paint.setColor(Theme.T3);
        String maxStr = DataUtils.formatAmount(maxValue);
        paint.measureText(maxStr);
        // Text line height. Ascent is negative, so the absolute values are summed.
        float strHeight = Math.abs(paint.descent()) + Math.abs(paint.ascent());

        RectF r = new RectF();
        r.set(bounds.left, bounds.top, bounds.right, bounds.top + strHeight);
        int maxAmountColor;
        // Positive values use Theme.C1, zero uses Theme.T3 and negative values use Theme.C3. The
        // min label below repeats this rule.
        if (this.maxValue > 0) {
            maxAmountColor = Theme.C1;
        } else if (this.maxValue == 0) {
            maxAmountColor = Theme.T3;
        } else {
            maxAmountColor = Theme.C3;
        }
        paint.setColor(maxAmountColor);
        DpUtil.drawText(canvas, maxStr, paint, r, 4352, true);
        float maxStrEndY = bounds.top + DisplayUtil.dpToPx(2.0F) + strHeight;
        float minStrStartY = bounds.bottom - DisplayUtil.dpToPx(2.0F) - strHeight;

        // The zero label needs half a text height of clearance from both the top label (plus its
        // 2dp gap) and the bottom label. With strHeight 20 it is drawn only if baseY is at least
        // 10px below maxStrEndY and at least 10px above minStrStartY.
        if (baseY - maxStrEndY >= strHeight / 2 && minStrStartY - baseY >= strHeight / 2) {
            r = new RectF();
            r.set(bounds.left, baseY - strHeight / 2, bounds.right, baseY + strHeight / 2);

            paint.setColor(Theme.T3);
            DpUtil.drawText(canvas, "0亿", paint, r, 4352, true);
        }

        String minStr = DataUtils.formatAmount(minValue);
        r = new RectF();
        r.set(bounds.left, bounds.bottom - strHeight, bounds.right, bounds.bottom);
        int minAmountColor;
        if (this.minValue > 0) {
            minAmountColor = Theme.C1;
        } else if (this.minValue == 0) {
            minAmountColor = Theme.T3;
        } else {
            minAmountColor = Theme.C3;
        }
        paint.setColor(minAmountColor);
        DpUtil.drawText(canvas, minStr, paint, r, 4352, true);
        paint.setTypeface(oldTypeface);
        paint.setStrokeWidth(oldStrokeWidth);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setTextSize(oldTextSize);
    }

}
