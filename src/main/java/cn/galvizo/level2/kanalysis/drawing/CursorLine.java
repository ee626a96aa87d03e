/*
 * Draws a full-height vertical cursor line at one candle period and lets the user drag it sideways
 * to pick another period. The model stores the period, not a position: computeRange turns it into
 * selectedIndex, and draw and getPriceAt both read that index. Touch handling runs through
 * onTouch2. A press within 20 px of the line starts a drag, and each move snaps model.index to the
 * period of the candle under the finger. When the indicator is selected, a filled square at
 * mid-height marks the grab point.
 */
package cn.galvizo.level2.kanalysis.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.render.CandleSeries.Candle;
import cn.galvizo.level2.kanalysis.model.VerticalLineParam;

/**
 * 垂直线，左右移动选择周期
 *
 */
public class CursorLine extends IndicatorView<VerticalLineParam> {

    /**
     * Reused by draw for both the line and the grab square, so it is reset before each shape.
     */
    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Lookup key only: its period is set from the model and passed to findIndex, so no new Candle
     * is allocated per frame.
     */
    private Candle tempPoint = new Candle();
    /**
     * Item index of the model's period, or -1 before computeRange has run; draw skips the line
     * while it is outside the visible range.
     */
    private int selectedIndex = -1;

    // 拖动方块
    private RectF bounds4 = new RectF();

    public CursorLine(Context context, int indicatorType) {
        this(context, indicatorType, null);
        paint.setAntiAlias(true);
    }

    public CursorLine(Context context, int indicatorType, String seriesName) {
        super(context, new VerticalLineParam(), indicatorType, seriesName);
    }

    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event)) {
            return null;
        }
        // A touch on the grab square reports distance 0, so it always passes the 20 px threshold
        // in onTouch2.
        if (selected && GeometryUtils.distance(bounds4.centerX(), bounds4.centerY(), event.getX(), event.getY()) < getHitRadius()) {
            return 0f;
        }
        float v = viewport.getItemCenter(selectedIndex);
        float[] mapped = ChartViewport.mapPoint(getChart().matrix, v, 0);
        // Because both endpoints share the same x, pointLineDistance returns the plain horizontal
        // gap. For example, line x 100 and touch x 112 give 12.
        double v1 = GeometryUtils.pointLineDistance(event.getX(), event.getY(), mapped[0], getBounds().top, mapped[0], getBounds().bottom);
        return (float) v1;
    }

    @Override
    public void onDrag(float x, float y) {
        super.onDrag(clampX(x), clampY(y));
        VerticalLineParam model = getModel();

        // Undoes the chart matrix to get chart-space x, and unscale turns that into an item index.
        // The cast truncates toward zero.
        float[] un = ChartViewport.unmapPoint(getChart().matrix, clampX(x), 0);
        int i = (int) getChart().viewport.unscale(un[0]);
        if (getChart() != null) {
            Candle item = getChart().getItem(i);
            if (item != null) {

                model.index = item.period;
            }
        }
    }

    /**
     * Returns true only when the period under the finger differs from the stored one, so unchanged
     * moves report nothing to redraw.
     */
    private boolean updateSelection(MotionEvent event) {
        boolean m = false;
        if (dragState == 1) {
            VerticalLineParam model = getModel();
            float[] un = ChartViewport.unmapPoint(getChart().matrix, touchX(event), 0);
            int i = (int) viewport.unscale(un[0]);
            if (getChart() != null) {
                Candle item = getChart().getItem(i);
                if (item != null) {
                    if (model.index != item.period) {
                        m = true;
                        model.index = item.period;
                    }
                }
            }
        }
        return m;
    }

    @Override
    public void draw(Canvas canvas) {
        if (getChart() == null || getBounds().isEmpty()) {
            return;
        }
        final int first = viewport.getFirstVisibleIndex();
        final int last = viewport.getLastVisibleIndex();
        path.reset();
        if (first <= selectedIndex && selectedIndex <= last) {
            float v = viewport.getItemCenter(selectedIndex);
            float[] mapped = ChartViewport.mapPoint(getChart().matrix, v, 0);
            path.moveTo(mapped[0], getBounds().top);
            path.lineTo(mapped[0], getBounds().bottom);
            // The grab square is centred vertically in the bounds. getPriceAt hit-tests against
            // this same rectangle.
            float yp = (getBounds().top + getBounds().bottom) / 2;
            setRectAround(bounds4, mapped[0], yp);

            canvas.save();
            // Clipping keeps the line and square inside the indicator area. restore at the end
            // undoes the clip for the rest of the canvas.
            canvas.clipRect(getBounds(), Region.Op.INTERSECT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getModel().getColor());
            paint.setStrokeWidth(getModel().getWidth());
            canvas.drawPath(path, paint);

            if (selected) {
                path.reset();
                path.addRect(bounds4, Path.Direction.CCW);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(getModel().getColor());
                paint.setStrokeWidth(getModel().getWidth());
                canvas.drawPath(path, paint);
            }

            canvas.restore();
        }

    }

    /**
     * Returns no price range. Its only job here is to resolve the stored period to selectedIndex
     * before drawing and hit-testing.
     */
    @Override
    public float[] computeRange() {
        if (getChart() == null || getBounds().isEmpty()) {
            return null;
        }
        VerticalLineParam model = getModel();
        tempPoint.period = model.index;
        selectedIndex = findIndex(tempPoint);
        return null;
    }

    /**
     * -1 means idle and 1 means dragging.
     */
    private int dragState = -1;

    @Override
    public boolean onTouch2(MotionEvent event) {
        if (getChart() == null || getBounds().isEmpty()) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragState == -1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Float price = getPriceAt(event);
                // The value from getPriceAt is a pixel distance. For example, 15 starts a drag,
                // while 25 or a touch outside bounds is ignored.
                if (price == null || price > 20.0f) {
                    dragState = -1;
                    return false;
                }
                dragState = 1;
                // 按下后继续按移动处理
            case MotionEvent.ACTION_MOVE:
                return updateSelection(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragState = -1;
                return true;
            default:
                return true;
        }
    }
}
