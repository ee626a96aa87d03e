/*
 * Draws a movable arrow marker on a candle chart and lets the user drag it. The model's
 * anchorIndex holds a candle period and its price holds a chart value. draw resolves the period to
 * an item index with findIndex, maps the tip to pixels, strokes a three-segment arrow sized by the
 * zoom, and caches its bounding box in hitRect. getPriceAt and onTouch2 hit-test against that
 * cached box, so they reflect the last drawn position. In a touch sequence, onTouch2 records the
 * drag start on ACTION_DOWN, then onDragMove rewrites anchorIndex and price relative to those
 * start values on each move.
 */
package cn.galvizo.level2.kanalysis.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.render.CandleSeries;
import cn.galvizo.level2.kanalysis.model.ArrowParam;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ArrowView extends IndicatorView<ArrowParam> {

    private Path path = new Path();
    private Paint paint = new Paint();
    private RectF hitRect = new RectF();

    /**
     * Base arrow size in pixels before zoom scaling; the width spans both barbs and the height is
     * the full shaft length.
     */
    private static final int ARROW_WIDTH = Theme.getDimm(R.dimen.px30);
    private static final int ARROW_HEIGHT = Theme.getDimm(R.dimen.px45);
    private static final int STROKE_WIDTH = DisplayUtil.dpToPx(3f);

    public ArrowView(Context ctx, int spacing) {
        this(ctx, spacing, null);
    }

    public ArrowView(Context ctx, int spacing, String indName) {
        super(ctx, new ArrowParam(), spacing, indName);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public float[] computeRange() {
        return null;
    }

    /**
     * Applies a drag as offsets from the ACTION_DOWN state: lastTouch is not updated during moves,
     * so dx and dy are cumulative from the press. Returns true only when the model changed.
     */
    private boolean onDragMove(MotionEvent event) {

        if (this.dragState == -1) {
            return false;
        }

        boolean changed = false;

        if (this.dragState == 1) {

            float curX = touchX(event);
            float curY = touchY(event);
            HitInfo hit = hitTest(viewport, curX, curY);

            ArrowParam model = getModel();
            float dx = curX - lastTouch[0];
            float dy = curY - lastTouch[1];
            // Horizontal travel becomes whole bars, truncated toward zero; e.g. a scaled unit of
            // 12 px with dx 30 gives 2, and dx -30 gives -2.
            int bars = (int) (dx / viewport.getScaledUnit());

            int delta;
            // Delta is clamped so startIndex + delta stays within 0..size-1; e.g. startIndex 1 and
            // bars -5 give delta -1, landing on the first item.
            if (bars < 0) {
                delta = -Math.min(startIndex, -bars);
            } else {
                delta = Math.min(bars, getChart().items.size() - 1 - startIndex);
            }

            CandleSeries.Candle movedVert = getChart().getItem(startIndex + delta);
            // The anchor is rewritten even without bar movement if it no longer matches the period
            // of the candle at the target index.
            if (Math.abs(delta) > 0 || (movedVert != null && model.anchorIndex != movedVert.period)) {
                changed = true;
                model.anchorIndex = movedVert.period;
            }

            // The new price keeps the arrow's offset from the finger: the start price plus the
            // change in price under the finger. With no vertical travel the price snaps back to
            // its value at the press.
            if (Math.abs(dy) > 0) {
                changed = true;
                float diff = hit.price - startValue;
                model.price = startOffset + diff;
            } else if (model.price != startOffset) {
                changed = true;
                model.price = startOffset;
            }
        }

        return changed;
    }

    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event)) {
            return null;
        }

        // hitRect is filled in draw, so before the first draw it is empty and nothing is hit; a
        // hit yields the fixed score 19.7.
        if (hitRect.contains(event.getX(), event.getY())) {
            return 19.7f;
        }

        return null;
    }

    @Override
    public void onDrag(float curX, float curY) {
        // Places the arrow at the clamped touch point, taking the price from the hit test and
        // anchorIndex from the period of the candle at the hit index.
        super.onDrag(clampX(curX), clampY(curY));
        ArrowParam model = getModel();
        HitInfo hitPoint = hitTest(getChart().viewport, clampX(curX), clampY(curY));
        model.price = hitPoint.price;
        model.anchorIndex = getChart().getItem(hitPoint.index).period;
    }

    @Override
    public void draw(Canvas canvas) {
        if (null == getChart() || getBounds().isEmpty()) {
            return;
        }

        ArrowParam model = getModel();
        // probe is a reusable search key; only its period matters to findIndex.
        probe.period = model.anchorIndex;

        int index = findIndex(probe);

        float centerX = viewport.getItemCenter(index);
        float[] pivot = ChartViewport.mapPoint(getChart().matrix, centerX, viewport.negateValue(model.price));

        this.path.reset();
        // Zoom is clamped to 0.5..1.6, e.g. zoom 2.0 draws at 1.6 times the base size and stroke.
        float scale = Math.min(1.6f, Math.max(0.5f, viewport.getZoom()));
        float arrowWidth = ARROW_WIDTH * scale;
        float arrowHeight = ARROW_HEIGHT * scale;

        // Direction 1 flips the height so the shaft runs upward from the tip and the arrow points
        // down; direction 0 puts the shaft below the tip.
        if (model.direction == 1) {
            arrowHeight = -arrowHeight;
        }

        // All three strokes start at the tip: two barbs reaching half the width sideways and a
        // third of the height along the shaft, then the shaft itself.
        this.path.moveTo(pivot[0], pivot[1]);
        this.path.lineTo(pivot[0] - arrowWidth / 2, pivot[1] + arrowHeight / 3);
        this.path.moveTo(pivot[0], pivot[1]);
        this.path.lineTo(pivot[0] + arrowWidth / 2, pivot[1] + arrowHeight / 3);
        this.path.moveTo(pivot[0], pivot[1]);
        this.path.lineTo(pivot[0], pivot[1] + arrowHeight);
        canvas.save();
        // Drawing is clipped to the view bounds; the restore at the end undoes both the save and
        // the clip.
        canvas.clipRect(getBounds(), Region.Op.INTERSECT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getModel().getColor());
        paint.setStrokeWidth(STROKE_WIDTH * scale);
        canvas.drawPath(this.path, paint);

        // min and max keep the rectangle valid whichever way the shaft runs; the inset of -5 grows
        // it by 5 px on each side so the arrow is easier to touch.
        hitRect.set(pivot[0] - arrowWidth / 2, Math.min(pivot[1], pivot[1] + arrowHeight), pivot[0] + arrowWidth / 2, Math.max(pivot[1], pivot[1] + arrowHeight));
        hitRect.inset(-5, -5);

        if (selected) {
            this.path.reset();
            this.path.addRect(hitRect, Path.Direction.CCW);
            paint.setStrokeWidth(2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(dashEffect);
            paint.setColor(Theme.L2);
            canvas.drawPath(this.path, paint);
            // The dash effect is cleared so the next draw strokes the arrow solid.
            paint.setPathEffect(null);
        }

        canvas.restore();
    }

    private CandleSeries.Candle probe = new CandleSeries.Candle();
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{4, 4, 4, 4}, 1.0f);
    // -1: idle, 1: moving the arrow
    private int dragState = -1;

    /**
     * Touch position at ACTION_DOWN; drag deltas are measured from it.
     */
    private float[] lastTouch = new float[2];
    /**
     * startValue is the price under the finger at the press, startIndex is the item index of the
     * anchor, and startOffset is the arrow's price at that moment.
     */
    private float startValue = 0;
    int startIndex = 0;
    float startOffset = 0;

    @Override
    public boolean onTouch2(MotionEvent event) {

        if (null == getChart() || getBounds().isEmpty()) {
            return false;
        }

        // While idle, only ACTION_DOWN can start a gesture; other events are declined.
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragState == -1) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                lastTouch[0] = event.getX();
                lastTouch[1] = event.getY();

                if (hitRect.contains(event.getX(), event.getY())) {
                    probe.period = getModel().anchorIndex;
                    startIndex = findIndex(probe);
                    // Only the y coordinate is needed for the price, so x is passed as 0.
                    float[] coord = ChartViewport.unmapPoint(getChart().matrix, 0, event.getY());
                    startValue = viewport.negateCoord(coord[1]);
                    startOffset = getModel().price;
                    dragState = 1;
                } else {
                    dragState = -1;
                    return false;
                }
            }

            // A hit on ACTION_DOWN has no return or break, so control falls through here and the
            // press is also passed to onDragMove, whose result is returned.
            case MotionEvent.ACTION_MOVE: {
                return this.onDragMove(event);
            }

            // UP and CANCEL both end the drag and report the event as consumed.
            case MotionEvent.ACTION_UP: {
                dragState = -1;
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                dragState = -1;
                return true;
            }

            default: {
                return true;
            }
        }
    }
}
