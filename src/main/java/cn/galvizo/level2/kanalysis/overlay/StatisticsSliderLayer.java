/*
 * Draws an interval-statistics selection over a candle chart: a shaded band between two candles,
 * dashed edge lines, a drag handle on each edge and a close icon. Both edges are stored as candle
 * period values. Each draw turns them into list indices by binary search and reports those
 * indices, or nulls, to the RangeListener. Handle and close rectangles are recomputed in onDraw
 * and reused by hitTestHandle and handleTouch, so touches are judged against the last drawn
 * positions.
 */
package cn.galvizo.level2.kanalysis.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import cn.galvizo.utils.DpUtil;
import chart.layer.ChartComponent;
import chart.render.CandleSeries;
import cn.galvizo.level2.kanalysis.drawing.GeometryUtils;
import cn.galvizo.level2.kanalysis.util.MutablePair;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.Collections;

public class StatisticsSliderLayer extends ChartComponent {
    /**
     * Period values of the left and right edge candles, not list indices; -1 means no selection.
     */
    private int startIndex = -1;
    private int endIndex = -1;

    private CandleSeries series2;
    private RectF bounds2;
    private int handleIcon;
    private int closeIcon;
    private DashPathEffect dashEffect;
    Path path;
    /**
     * Reusable search key for indexOf, so lookups do not allocate.
     */
    private CandleSeries.Candle probe;
    private int dragHandle;
    private RectF leftHandleRect;
    private RectF rightHandleRect;
    private RectF closeRect;
    private RangeListener callback;
    private Paint paint2;

    private final static float handleSize = Theme.getDimm(R.dimen.px50);
    private static final float closeIconSize = Theme.getDimm(R.dimen.px30);

    public StatisticsSliderLayer(Context context) {
        super(context);
        init();
    }

    private void init() {
        dashEffect = new DashPathEffect(new float[]{10, 6, 10, 6}, 1);
        bounds2 = new RectF();
        path = new Path();
        probe = new CandleSeries.Candle();
        dragHandle = -1;
        handleIcon = Theme.img_kanalysis_interval_statistics_slider;
        closeIcon = R.drawable.ic_quote_land_close;

        leftHandleRect = new RectF();
        rightHandleRect = new RectF();
        closeRect = new RectF();

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(2);
    }

    /**
     * Moves the dragged edge to the candle under the touch and returns true only when the stored
     * period changed. It needs a series with non-empty bounds and at least two items.
     */
    private boolean updateDragIndex(MotionEvent event) {
        if (getSeries2() == null || getSeries2().bounds == null || getSeries2().bounds.isEmpty() || getSeries2().items.size() < 2)
            return false;
        // Clamps x to 3 pixels inside the series bounds, then maps it back to a data x and a
        // candle list index.
        float x = Math.min(Math.max(event.getX(), getSeries2().bounds.left + 3), getSeries2().bounds.right - 3);

        float[] pos = ChartViewport.unmapPoint(getSeries2().matrix, x, 0);
        int unscaledIndex = (int) getSeries2().viewport.unscale(pos[0]);

        if (dragHandle == 1) {
            // 拖动左侧
            probe.period = endIndex;
            // This local endIndex is the right edge's list index. The new left index is held
            // between the first visible candle and one before that edge. Example: first visible
            // 30, right edge at 50 and touch at 55 give 49.
            int endIndex = indexOf(probe);
            unscaledIndex = Math.min(Math.max(unscaledIndex, getSeries2().viewport.getFirstVisibleIndex()), endIndex - 1);
            int time = getSeries2().getItem(unscaledIndex).period;
            if (startIndex != time) {
                startIndex = time;
                return true;
            }
        } else if (dragHandle == 2) {
            // 拖动右侧
            probe.period = startIndex;
            // Mirror of the left case: the index is held between one after the left edge and the
            // last visible candle.
            int startIndex = indexOf(probe);
            unscaledIndex = Math.max(Math.min(unscaledIndex, getSeries2().viewport.getLastVisibleIndex()), startIndex + 1);
            int time = getSeries2().getItem(unscaledIndex).period;
            if (endIndex != time) {
                endIndex = time;
                return true;
            }
        }

        return false;
    }

    /**
     * Selects up to 21 candles ending at the last visible one. Example: visible 100..180 takes the
     * periods of items 160 and 180, while visible 100..110 starts at 100. Nothing changes when
     * there are no items or fewer than two visible candles.
     */
    public void resetRange() {
        if (series2 == null || ArrayUtils.isEmptyList(series2.items)) return;

        int startVisibleIndex = series2.viewport.getFirstVisibleIndex();
        int endVisibleIndex = series2.viewport.getLastVisibleIndex();
        if (startVisibleIndex >= endVisibleIndex) return;

        endIndex = series2.getItem(endVisibleIndex).period;
        startIndex = series2.getItem(Math.max(startVisibleIndex, endVisibleIndex - 20)).period;
    }

    public void setSeries(CandleSeries series2) {
        this.series2 = series2;
    }

    public void setBounds(RectF bounds) {
        if (bounds != null)
            bounds2.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setCallback(RangeListener callback) {
        this.callback = callback;
    }

    /**
     * Each early return reports nulls so listeners drop a stale range; a valid draw ends by
     * reporting the edge list indices.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (model == null
                || series2 == null || series2.matrix == null
                || ArrayUtils.isEmptyList(series2.items)) {
            if (callback != null) {
                callback.onRangeChanged(null, null);
            }
            return;
        }

        if (startIndex >= endIndex) {
            if (callback != null) {
                callback.onRangeChanged(null, null);
            }
            return;
        }

        probe.period = startIndex;
        int startIndex2 = indexOf(probe);
        probe.period = endIndex;
        int endIndex2 = indexOf(probe);

        if (startIndex2 >= endIndex2) {
            if (callback != null) {
                callback.onRangeChanged(null, null);
            }
            return;
        }

        // Edge candle centres are mapped from data to screen x. Only x is used, since the band
        // spans the full bounds height.
        float[] startPoint = ChartViewport.mapPoint(series2.matrix, series2.viewport.getItemCenter(startIndex2), 0);
        float[] endPoint = ChartViewport.mapPoint(series2.matrix, series2.viewport.getItemCenter(endIndex2), 0);

        paint2.setColor(ColorUtils.formatColor(30, Theme.C6));
        paint2.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(startPoint[0], bounds2.top);
        path.lineTo(startPoint[0], bounds2.bottom);
        path.lineTo(endPoint[0], bounds2.bottom);
        path.lineTo(endPoint[0], bounds2.top);
        path.close();

        canvas.drawPath(path, paint2);

        // The same paint switches to a dashed stroke, and the two edge lines are drawn as separate
        // subpaths.
        paint2.setColor(Theme.C5);
        paint2.setStrokeWidth(2);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setPathEffect(dashEffect);

        path.reset();
        path.moveTo(startPoint[0], bounds2.top);
        path.lineTo(startPoint[0], bounds2.bottom);
        path.moveTo(endPoint[0], bounds2.top);
        path.lineTo(endPoint[0], bounds2.bottom);
        canvas.drawPath(path, paint2);

        // Both values are vertical positions. The left handle is centred one third down the bounds
        // and the right handle two thirds down, so the icons never line up.
        float pathHandlePosX = bounds2.top + bounds2.height() / 3;
        float pathHandlePosY = bounds2.top + bounds2.height() / 3 * 2;
        leftHandleRect.set(startPoint[0] - handleSize / 2, pathHandlePosX - handleSize / 2, startPoint[0] + handleSize / 2, pathHandlePosX + handleSize / 2);
        DpUtil.drawDrawable(context, canvas, handleIcon, leftHandleRect, handleSize, handleSize);

        rightHandleRect.set(endPoint[0] - handleSize / 2, pathHandlePosY - handleSize / 2, endPoint[0] + handleSize / 2, pathHandlePosY + handleSize / 2);
        DpUtil.drawDrawable(context, canvas, handleIcon, rightHandleRect, handleSize, handleSize);

        // The close icon sits 20 pixels right of the left edge line and 20 below the top.
        closeRect.set(0, 0, closeIconSize, closeIconSize);
        closeRect.offsetTo(startPoint[0] + 20, bounds2.top + 20);
        DpUtil.drawDrawable(context, canvas, closeIcon, closeRect, closeIconSize, closeIconSize);

        if (callback != null) {
            callback.onRangeChanged(startIndex2, endIndex2);
        }
    }

    public void reset() {
        startIndex = -1;
        endIndex = -1;
    }

    /**
     * True only when the start period is above zero and below the end period; after reset both are
     * -1, so this is false.
     */
    public boolean hasSelection() {
        return startIndex < endIndex && startIndex > 0;
    }

    /**
     * A down event picks a handle only when it falls inside that handle's drawn rectangle. A move
     * returns whether the edge changed, and up or cancel ends the drag. Other events are ignored
     * while no handle is held.
     */
    public boolean handleTouch(MotionEvent event) {
        if (getSeries2() == null || bounds2.isEmpty()) return false;

        if (event.getAction() != MotionEvent.ACTION_DOWN && dragHandle == -1)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (leftHandleRect.contains(event.getX(), event.getY())) {
                    dragHandle = 1;
                    return true;
                } else if (rightHandleRect.contains(event.getX(), event.getY())) {
                    dragHandle = 2;
                    return true;
                } else {
                    dragHandle = -1;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                return updateDragIndex(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHandle = -1;
                return true;
        }

        return true;
    }

    /**
     * Returns 1, 2 or 3 when the touch lies within twice the width of the left handle, right
     * handle or close icon from its centre. These are checked in that order, so the left handle
     * wins overlaps; otherwise it returns -1. Example: a 50-pixel handle accepts touches within
     * 100 of its centre.
     */
    public int hitTestHandle(MotionEvent event) {
        float distance1 = (float) GeometryUtils.distance(leftHandleRect.centerX(), leftHandleRect.centerY(), event.getX(), event.getY());
        if (distance1 < leftHandleRect.width() * 2) {
            return 1;
        }

        float distance2 = (float) GeometryUtils.distance(rightHandleRect.centerX(), rightHandleRect.centerY(), event.getX(), event.getY());
        if (distance2 < rightHandleRect.width() * 2) {
            return 2;
        }

        float distance3 = (float) GeometryUtils.distance(closeRect.centerX(), closeRect.centerY(), event.getX(), event.getY());
        if (distance3 < closeRect.width() * 2) {
            return 3;
        }

        return -1;
    }

    public CandleSeries getSeries2() {
        return series2;
    }

    /**
     * Returns a new pair of the stored edge period values, not list indices.
     */
    public MutablePair<Integer, Integer> getRangeIndices() {
        return new MutablePair<>(startIndex, endIndex);
    }

    /**
     * Binary search by period, so series2.items must be sorted by ascending period. It returns the
     * index when found, a negative insertion code when not, and -1 when there is no series or no
     * items.
     */
    public int indexOf(CandleSeries.Candle c) {
        if (series2 == null || ArrayUtils.isEmptyList(series2.items)) return -1;
        return Collections.binarySearch(series2.items, c,
                ((o1, o2) -> {
                    if (o1 == null && o2 == null) return 0;
                    if (o1 == null) return -1;
                    if (o2 == null) return 1;
                    return Integer.compare(o1.period, o2.period);
                }));
    }
}
