/*
 * Draws the bar chart inside a 1dp border. In normal mode it rebuilds the bars from data on every
 * draw. In range mode it draws cached rectangles that a ValueAnimator grows from nothing.
 * setRangeMode(true) creates one RectF and one colour per value, lays them out through updateRects
 * and records each bar's full height. Each animator tick then rescales the rectangles by the
 * animated fraction and calls the listener. Data, bounds and range must be set before
 * setRangeMode(true), because the layout reads all three.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.level2.main.shtohkcurrency.listener.OnActionListener;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.List;

public class AmountLineLayer extends AmountChartLayer {
    /**
     * rects, colors and heights run parallel to data.totalValues, share the same indexes and are
     * rebuilt together by setRangeMode.
     */
    private RectF[] rects;
    private int[] colors;
    private List<Float> heights = new ArrayList<>();
    private float animatedFraction;

    /**
     * The animated value is cast to Float, so the bound animator must produce floats. Each frame
     * recomputes heights from the stored full heights, so the in-place edits do not compound.
     */
    private void onAnimationUpdate(OnActionListener onAction, ValueAnimator animation) {
        animatedFraction = (Float) animation.getAnimatedValue();
        if (!ArrayUtils.isEmptyList(heights)) {
            for (int i = 0; i < heights.size(); i++) {
                float height = animatedFraction * heights.get(i);
                RectF r = rects[i];
                // Bars coloured Theme.C1 keep their bottom edge and grow upward. All others keep
                // their top edge and grow downward.
                if (colors[i] ==  Theme.C1) {
                    r.set(r.left, r.bottom - height, r.right, r.bottom);
                } else {
                    r.set(r.left, r.top, r.right, r.top + height);
                }
            }

            onAction.onAction();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.data == null) {
            return;
        }
        float oldStrokeWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1.0F));
        paint.setColor(Theme.L2);
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.FILL);

        // Range mode draws the cached rectangles, which may be mid-animation. Otherwise the bars
        // are laid out afresh from data on each draw.
        if (rangeMode) {
            if (rects != null && rects.length > 0) {
                for (int i = 0; i < rects.length; i++) {
                    paint.setColor(colors[i]);
                    canvas.drawRect(rects[i], paint);
                }
            }
        } else {
            if (!ArrayUtils.isEmptyList(this.data.totalValues)) {
                drawBars(canvas, this.data.totalValues);
            }
        }
        paint.setStrokeWidth(oldStrokeWidth);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }

    /**
     * Uses the same geometry as drawBars, but writes the results into rects and colors, which must
     * already hold at least values.size() entries.
     */
    public void updateRects(List<Long> values) {
        float left = bounds.left;
        float barInterval = barWidth();
        int barNum = values.size();
        left += barInterval;
        for (int i = 0; i < barNum; i++) {
            float bottom, right;
            long value = values.get(i);
            int color = ColorUtils.getColorByPoM(value);
            this.colors[i] = color;
            paint.setColor(color);
            float height = valueToY(value);
            right = left + barInterval * 2;
            if (this.baseY > height) {
                bottom = height;
                rects[i].set(left, bottom, right, this.baseY);
            } else {
                bottom = this.baseY;
                rects[i].set(left, bottom, right, height);
            }
            left = right + barInterval;
        }
    }

    public void setRangeMode(boolean rangeMode) {
        // Turning range mode off only changes the flag and keeps the cached rectangles.
        this.rangeMode = rangeMode;
        if (rangeMode && this.data != null) {
            heights.clear();
            if (!ArrayUtils.isEmptyList(this.data.totalValues)) {
                int size = this.data.totalValues.size();
                this.rects = new RectF[size];
                this.colors = new int[size];
                for (int i = 0; i < size; i++) {
                    rects[i] = new RectF();
                }

                updateRects(this.data.totalValues);
                for (int i = 0; i < this.rects.length; i++) {
                    heights.add(rects[i].bottom - rects[i].top);
                }
            }
        }
    }

    /**
     * Each call adds another listener, so binding twice applies every update twice.
     */
    public void bindAnimator(ValueAnimator animator, OnActionListener onAction) {
        animator.addUpdateListener(animation -> onAnimationUpdate(onAction, animation));
    }

}
