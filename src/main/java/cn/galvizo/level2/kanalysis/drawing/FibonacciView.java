/*
 * Draws two horizontal lines across the view width at the model's startPrice and endPrice, with
 * dashed lines and price labels at fixed fractions between them. draw converts both prices to
 * pixel y values and stores handle rectangles centred on each line. getPriceAt and onTouch2
 * hit-test against those stored rectangles, so they depend on a prior draw. onTouch2 picks a drag
 * mode on ACTION_DOWN (one line or the whole band), onDragMove applies moves in that mode, and
 * ACTION_UP enforces a minimum gap between the two prices.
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
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.kanalysis.model.FibonacciParam;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;

public class FibonacciView extends IndicatorView<FibonacciParam> {

    /**
     * Pixel height of the band placed by onDrag; HANDLE_RADIUS is used as the height of each level
     * label.
     */
    public static final float PANEL_WIDTH = Theme.getDimm(R.dimen.px350);
    public static final float HANDLE_RADIUS = Theme.getDimm(R.dimen.px34);

    private Path linePath = new Path();
    private Path levelPath = new Path();
    private Paint linePaint = new Paint();
    private Paint textPaint = new Paint();
    private RectF levelRect = new RectF();
    private RectF upperHandleRect = new RectF();
    private RectF lowerHandleRect = new RectF();

    /**
     * Fractions of the distance from the start line toward the end line at which dashed levels are
     * drawn.
     */
    private static final float[] FIB_LEVELS = {
            0.191f,
            0.382f,
            0.5f,
            0.618f
    };
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{6, 5, 6, 5}, 2);
    /**
     * Both values are passed to DataUtils.formatPrice when labelling level prices.
     */
    private int priceDigits = 0;
    private long priceUnit = 2;

    public FibonacciView(Context ctx, int spacing) {
        this(ctx, spacing, null);
    }

    public FibonacciView(Context ctx, int spacing, String indName) {
        super(ctx, new FibonacciParam(), spacing, indName);
        linePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
    }

    @Override
    public float[] computeRange() {
        return null;
    }

    /**
     * States 1 and 2 move a single line to the finger's price, and state 3 shifts both lines by
     * the same amount, keeping the gap. This method does not check for the idle state itself;
     * onTouch2 routes moves here only while a drag is active.
     */
    private boolean onDragMove(MotionEvent event) {

        float curX = touchX(event);
        float curY = touchY(event);
        HitInfo hit = hitTest(viewport, curX, curY);
        FibonacciParam model = getModel();

        boolean changed = false;

        if (this.dragState == 1) {

            if (model.startPrice != hit.price) {
                changed = true;
                model.startPrice = hit.price;
            }
        } else if (this.dragState == 2) {

            if (model.endPrice != hit.price) {
                changed = true;
                model.endPrice = hit.price;
            }
        } else if (this.dragState == 3) {

            // State 3 measures from the press: the change in price under the finger is added to
            // both prices recorded at ACTION_DOWN, e.g. lines at 110/100 pressed at 105 and
            // dragged to 107 become 112/102. With no vertical travel the prices stay as the last
            // move set them.
            float dy = curY - lastTouch[1];
            if (Math.abs(dy) > 0) {
                changed = true;
                float diff = hit.price - startValue;
                model.startPrice = startHigh + diff;
                model.endPrice = startLow + diff;
            }
        }

        return changed;
    }

    /**
     * @return 0 on a handle of the selected drawing, 19.89 between the two lines, else null.
     */
    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event)) {
            return null;
        }

        // Handles count only while selected, and only within getHitRadius() of their centres; a
        // handle hit scores 0.
        if (selected) {
            if (GeometryUtils.distance(upperHandleRect.centerX(), upperHandleRect.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }

            if (GeometryUtils.distance(lowerHandleRect.centerX(), lowerHandleRect.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
        }

        // The two comparisons accept a y between the handle centres whichever line is higher on
        // screen.
        if ((upperHandleRect.centerY() <= event.getY() && event.getY() <= lowerHandleRect.centerY())
                || (upperHandleRect.centerY() >= event.getY() && event.getY() >= lowerHandleRect.centerY())) {
            return 19.89f;
        }

        return null;
    }

    @Override
    public void onDrag(float curX, float curY) {
        super.onDrag(clampX(curX), clampY(curY));

        HitInfo hitPoint = hitTest(getChart().viewport, clampX(curX), clampY(curY));
        if (null == hitPoint) {
            return;
        }

        // Centres a PANEL_WIDTH-tall band on the touch, then clamps its top to no higher than the
        // clip top and no lower than bounds.bottom - PANEL_WIDTH; the second clamp wins if both
        // apply. Example with PANEL_WIDTH 350, clip top 0 and touch y 100: 100 - 175 = -75 becomes
        // 0, so the lines sit at y 0 and 350.
        float high = hitPoint.touchY;
        high = Math.max(high - PANEL_WIDTH / 2, getClipRect().top);
        high = Math.min(getBounds().bottom - PANEL_WIDTH, high);

        FibonacciParam model = getModel();
        // Pixel y values are converted back to prices by unmapping to chart space and then
        // applying negateCoord; the top edge becomes startPrice and the bottom edge endPrice.
        model.endPrice = getChart().viewport.negateCoord(ChartViewport.unmapPoint(getChart().matrix, 0, high + PANEL_WIDTH)[1]);
        model.startPrice = getChart().viewport.negateCoord(ChartViewport.unmapPoint(getChart().matrix, 0, high)[1]);
    }

    @Override
    public void draw(Canvas canvas) {

        if (null == getChart() || getBounds().isEmpty()) {
            return;
        }

        FibonacciParam model = getModel();
        linePath.reset();
        float centerX = (getBounds().left + getBounds().right) / 2;

        // Only the y of the mapped point is used, so x is passed as 0.
        float[] coord = ChartViewport.mapPoint(getChart().matrix, 0, viewport.negateValue(model.startPrice)
        );
        float high = coord[1];

        linePath.moveTo(getBounds().left, high);
        linePath.lineTo(getBounds().right, high);
        // Handles are centred horizontally in the bounds on each line; these rectangles are what
        // getPriceAt and onTouch2 test against.
        setRectAround(upperHandleRect, centerX, high);

        coord = ChartViewport.mapPoint(getChart().matrix, 0, viewport.negateValue(model.endPrice)
        );
        float low = coord[1];

        linePath.moveTo(getBounds().left, low);
        linePath.lineTo(getBounds().right, low);
        setRectAround(lowerHandleRect, centerX, low);

        levelPath.reset();
        // Levels are interpolated from the start line in both pixel and price space. Example:
        // start 110 and end 100 give fullPrice 10, so level 0.382 is labelled 110 - 3.82 = 106.18
        // and drawn 38.2% of the way from high to low.
        float fullHeight = low - high;
        float fullPrice = model.startPrice - model.endPrice;
        for (float level : FIB_LEVELS) {
            float y = fullHeight * level + high;
            levelPath.moveTo(getBounds().left, y);
            levelPath.lineTo(getBounds().right, y);
        }

        canvas.save();
        canvas.clipRect(getBounds(), Region.Op.INTERSECT);
        // The path effect is reset first because the previous draw left the paint dashed.
        linePaint.setPathEffect(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getModel().getColor());
        linePaint.setStrokeWidth(getModel().getWidth());
        canvas.drawPath(linePath, linePaint);

        linePaint.setPathEffect(dashEffect);
        canvas.drawPath(levelPath, linePaint);

        textPaint.setTextSize(Theme.getDimm(R.dimen.S3));

        for (float level : FIB_LEVELS) {
            float y = fullHeight * level + high;
            float price = model.startPrice - fullPrice * level;

            // Label text is the level as a percentage followed by the price in parentheses.
            String content = DataUtils.mDecimalFormat1.format(level * 100f) + "% (" + DataUtils.formatPrice(price, priceDigits, priceUnit) + ")";
            int textWidth = TextStyleUtils.measureTextWidth(content, textPaint);

            // The label background is HANDLE_RADIUS tall, sits above the level line, is 20 px
            // wider than the text, and is shifted 5 px right and 5 px up.
            levelRect.set(getBounds().left, y - HANDLE_RADIUS, getBounds().left + textWidth + 20, y);
            levelRect.offset(5, -5);
            textPaint.setColor(Theme.C5);
            canvas.drawRoundRect(levelRect, 5f, 5f, textPaint);
            textPaint.setColor(Theme.T5);
            DpUtil.drawText(canvas, content, textPaint, levelRect, 4352, false);
        }

        // When selected, both handle rectangles are drawn filled in the drawing's colour.
        if (selected) {
            linePath.reset();
            linePath.addRect(upperHandleRect, Path.Direction.CCW);
            linePath.addRect(lowerHandleRect, Path.Direction.CCW);

            linePaint.setPathEffect(null);
            linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            linePaint.setColor(getModel().getColor());
            canvas.drawPath(linePath, linePaint);
        }
        canvas.restore();
    }

    // -1: idle, 1: upper line, 2: lower line, 3: whole drawing
    private int dragState = -1;

    /**
     * lastTouch[1] is the y at the press, used in state 3 to detect vertical travel; startValue is
     * the price under the finger then, and startHigh and startLow are the two prices at that
     * moment.
     */
    private float[] lastTouch = new float[2];
    private float startValue = 0;
    float startHigh = 0;
    float startLow = 0;

    @Override
    public boolean onTouch2(MotionEvent event) {
        if (null == getChart() || getBounds().isEmpty()) {
            return false;
        }

        // While idle, only ACTION_DOWN can start a gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragState == -1) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                Float retVal = getPriceAt(event);
                // A miss, or a score above 20, declines the gesture.
                if (null == retVal || retVal > 20) {
                    dragState = -1;
                    return false;
                }

                lastTouch[0] = event.getX();
                lastTouch[1] = event.getY();

                // Once getPriceAt accepts the touch, the upper handle is tested first, then the
                // lower one, both ahead of the band; this test is not gated by selected.
                if (GeometryUtils.distance(upperHandleRect.centerX(), upperHandleRect.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                    dragState = 1;
                } else if (GeometryUtils.distance(lowerHandleRect.centerX(), lowerHandleRect.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                    dragState = 2;
                } else if ((upperHandleRect.centerY() <= event.getY() && event.getY() <= lowerHandleRect.centerY()) || (upperHandleRect.centerY() >= event.getY() && event.getY() >= lowerHandleRect.centerY())) {
                    dragState = 3;
                    startValue = hitTest(viewport, event.getX(), event.getY()).price;
                    startHigh = getModel().startPrice;
                    startLow = getModel().endPrice;
                } else {
                    dragState = -1;
                    return false;
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                return this.onDragMove(event);
            }

            case MotionEvent.ACTION_UP: {
                FibonacciParam model = getModel();
                // On release, a minimum gap of one twentieth of the kprice range is enforced by
                // moving startPrice away from endPrice on its current side. Example: a range of
                // 100..120 gives a gap of 1; start 110.4 and end 110 are 0.4 apart, so start
                // becomes 111.
                float[] priceRange = viewport.getRange("kprice");
                float minGap = (priceRange[1] - priceRange[0]) / 20;
                if ((Math.abs(model.startPrice - model.endPrice) - minGap) < 0) {
                    if (model.startPrice < model.endPrice) {
                        model.startPrice = model.endPrice - minGap;
                    } else {
                        model.startPrice = model.endPrice + minGap;
                    }
                }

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
