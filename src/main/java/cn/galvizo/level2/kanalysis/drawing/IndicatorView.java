/*
 * Base for chart drawings that keep a single model in the renderer's items list and read geometry
 * from a CandleSeries set through setChart. Subclasses draw inside bounds3, which setBounds fills,
 * while hit testing and clamping use the series' own bounds as the clip rectangle. hitTest
 * converts a touch into an item index, pixel positions and a price, and findIndex turns a candle
 * period back into an item index.
 */
package cn.galvizo.level2.kanalysis.drawing;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.util.DateUtils;

import java.util.Collections;

public abstract class IndicatorView<T extends AnalysisParam> extends ChartRenderer<T> {

    public boolean selected = false;
    public String name = "";
    public RectF bounds3 = new RectF();
    private CandleSeries chart;
    public int spacing;

    /**
     * When no name is given, one is built from the current time string plus a random number from 0
     * to 999; the model receives the same name.
     */
    public IndicatorView(Context ctx, T model, int spacing, String indName) {
        super(ctx);
        items.clear();
        items.add(model);
        this.spacing = spacing;
        if (TextUtils.isEmpty(indName)) {
            indName = DateUtils.currentTimeString() + (int) (Math.random() * 1000) + "";
        }
        this.name = indName;
        model.setName(name);
    }

    /**
     * Touch distance in pixels within which a handle counts as hit.
     */
    protected static float getHitRadius() {
        return 40;
    }


    /**
     * Places the drawing at the given point. Does nothing by default.
     */
    public void onDrag(float x, float y) {

    }


    /**
     * Sets rect to a 20 x 20 px square centred on (x, y).
     */
    public static void setRectAround(RectF rect, float x, float y) {
        rect.set(x - 10, y - 10, x + 10, y + 10);
    }


    /**
     * Perform binary search to locate the index.
     */
    protected int findIndex(CandleSeries.Candle candle) {
        // Requires chart items sorted by period in ascending order, with nulls first. Returns the
        // position of a matching period, else -(insertion point) - 1; e.g. periods 10, 20, 30 give
        // 1 for 20 and -3 for 25.
        return Collections.binarySearch(getChart().items, candle, (lhs, rhs) -> {
            if (null == lhs && null == rhs) {
                return 0;
            } else if (null == lhs) {
                return -1;
            } else if (null == rhs) {
                return 1;
            } else {
                return Integer.compare(lhs.period, rhs.period);
            }
        });
    }

    public T getModel() {
        // The constructor and setModel keep exactly one model at index 0.
        return (T) items.get(0);
    }

    public RectF getBounds() {
        return bounds3;
    }

    /**
     * @return A hit score for the touch point, or null if the drawing is not hit.
     */
    public abstract Float getPriceAt(MotionEvent event);

    public abstract boolean onTouch2(MotionEvent event);

    /**
     * Tests against the series' bounds rather than bounds3; returns false when no chart is set.
     */
    protected boolean isInBounds(MotionEvent event) {
        RectF clipRect = getClipRect();
        if (null == clipRect) {
            return false;
        }

        return clipRect.contains(event.getX(), event.getY());
    }

    public HitInfo hitTest(ChartViewport viewport, float touchX, float touchY) {

        if (null == getClipRect()) {
            return null;
        }

        HitInfo info = new HitInfo();

        float[] coord = ChartViewport.unmapPoint(getChart().matrix, touchX, touchY);
        // The unmapped x is truncated to an item index and clamped to the visible range, e.g. 57.8
        // with visible items 10..50 gives 50.
        int index = Math.min(Math.max((int) viewport.unscale(coord[0]), viewport.getFirstVisibleIndex()), viewport.getLastVisibleIndex());
        float centerX = viewport.getItemCenter(index);

        float[] pivot = ChartViewport.mapPoint(getChart().matrix, centerX, 0);

        info.index = index;
        // pivotY receives the item's centre x in chart space, while pixelX is that centre mapped
        // to screen pixels.
        info.pivotY = centerX;
        info.pixelX = pivot[0];
        info.price = viewport.negateCoord(coord[1]); //Flip coordinated.
        // pixelY and price both come from the unmapped y, so pixelY is in chart space, not screen
        // pixels.
        info.pixelY = coord[1];
        info.touchY = touchY;

        return info;
    }

    /**
     * Keeps x 3 px inside the clip rectangle; returns 0 when there is no chart or the rectangle is
     * empty.
     */
    protected float clampX(float x) {
        if (null == getClipRect() || getClipRect().isEmpty()) {
            return 0;
        } else {
            return Math.min(Math.max(x, getClipRect().left + 3), getClipRect().right - 3);
        }
    }

    protected float touchX(MotionEvent event) {
        return clampX(event.getX());
    }

    /**
     * Keeps y 1 px inside the clip rectangle.
     */
    protected float clampY(float y) {
        return Math.min(Math.max(y, getClipRect().top + 1), getClipRect().bottom - 1);
    }

    protected float touchY(MotionEvent event) {
        return clampY(event.getY());
    }

    protected RectF getClipRect() {
        if (null == getChart()) {
            return null;
        }

        return getChart().bounds;
    }

    public void setChart(CandleSeries chart) {
        this.chart = chart;
    }


    public void setBounds(RectF bounds) {
        // Copies the values, so later changes to the caller's rectangle do not move the drawing;
        // null is ignored.
        if (null != bounds) {
            this.bounds3.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    public void setModel(T model) {
        this.items.clear();
        this.items.add(model);
    }

    public CandleSeries getChart() {
        return chart;
    }


    public static class HitInfo {

        public int index;

        public float pivotY;

        public float pixelX;

        public float price;

        public float pixelY;

        public float touchY;
    }
}
