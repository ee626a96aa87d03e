/*
 * Draws a channel from three anchors kept in a TripleLineParam, each a candle period plus a price.
 * One line runs through the first and second anchors and a parallel line runs through the third;
 * both reach the pane edges and the band between them is filled. onDrag seeds all three anchors,
 * and draw turns them into pixels and stores the handle squares and the eight band corner fields.
 * getPriceAt and onTouch2 hit-test against those stored values, so they see the geometry of the
 * last draw. onTouch2 picks a drag mode on ACTION_DOWN, and onDragMove then rewrites the model on
 * each move.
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
import chart.render.CandleSeries;
import cn.galvizo.level2.kanalysis.model.TripleLineParam;
import cn.galvizo.level2.util.ColorUtils;

public class ChannelTool extends IndicatorView<TripleLineParam> {
    private Path path = new Path();
    private Paint paint = new Paint();
    /**
     * Handle squares centred on the anchors' pixel positions, rebuilt by draw and read by both hit
     * tests; until the first draw they are all-zero rectangles.
     */
    private RectF startHandle = new RectF();
    private RectF endHandle = new RectF();
    private RectF thirdHandle = new RectF();
    /**
     * Reusable lookup key: only its period is set before each findIndex call, which turns a stored
     * period back into an item index.
     */
    private CandleSeries.Candle tempPoint = new CandleSeries.Candle();

    // -1:no drag
    // 1:startHandle   2:endHandle;  3:thirdHandle
    // 4:dragLine
    private int dragIndex = -1;
    /**
     * Raw x and y of the ACTION_DOWN event; a whole-channel drag measures its offset from here.
     */
    private float[] dragDownCoords = new float[2];
    /**
     * Price under the finger at ACTION_DOWN for a whole-channel drag; the vertical shift is the
     * current price minus this.
     */
    private float dragStartValue = 0;

    /**
     * Item indices of the three anchors captured at ACTION_DOWN in mode 4; every move offsets
     * these rather than the current model, so each move is measured from the down state and not
     * compounded.
     */
    int startIndex = 0;
    int endIndex = 0;
    int thirdIndex = 0;
    /**
     * Anchor prices captured together with the indices above, the base that vertical moves add to.
     */
    float startValueY = 0;
    float endValueY = 0;
    float thirdValueY = 0;

    public ChannelTool(Context context, int paneId) {
        this(context, paneId, null);
    }

    public ChannelTool(Context context, int paneId, String symbol) {
        super(context, new TripleLineParam(), paneId, symbol);
        paint.setAntiAlias(true);
    }

    @Override
    public float[] computeRange() {
        return null;
    }

    /**
     * Returns null for a miss and 0 for a handle hit while selected. It returns a pixel distance
     * to the first line when the band is too thin, and 20 for a touch inside the band. All
     * geometry comes from the last draw, so a call before any draw tests against zeroed handles
     * and corners.
     */
    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event) || getBounds().isEmpty()) {
            return null;
        }

        if (selected) {
            if (GeometryUtils.distance(startHandle.centerX(), startHandle.centerY(),
                    event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
            if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(),
                    event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
            if (GeometryUtils.distance(thirdHandle.centerX(), thirdHandle.centerY(),
                    event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
        }

        // When the third handle sits within 20 pixels of the start-end line, the band is too thin
        // to hit by area. The distance from the touch to the first edge segment is returned
        // instead.
        double lineDistance = GeometryUtils.pointLineDistance(thirdHandle.centerX(), thirdHandle.centerY(),
                startHandle.centerX(), startHandle.centerY(),
                endHandle.centerX(), endHandle.centerY());
        if (lineDistance < 20) {
            return (float) GeometryUtils.pointLineDistance(event.getX(), event.getY(),
                    topLeftX, topLeftY, topRightX, topRightY);
        }

        // The corners are passed in the same order draw uses to fill the path, so the quad tested
        // is the shape that is painted.
        boolean insideBand = GeometryUtils.isPointInConvexQuad(
                event.getX(), event.getY(),
                topLeftX, topLeftY, topRightX, topRightY,
                endRightY, endLeftY,
                bottomLeftX, startLeftY);

        if (insideBand) {
            return 20f;
        }

        return null;
    }

    /**
     * Band corners in pixels, written by draw. (topLeftX, topLeftY) to (topRightX, topRightY) is
     * the line through the first two anchors. (bottomLeftX, startLeftY) to (endRightY, endLeftY)
     * is the parallel through the third, so endRightY holds an x coordinate.
     */
    float topLeftX;
    float topLeftY;
    float topRightX;
    float topRightY;
    float endRightY;
    float endLeftY;
    float bottomLeftX;
    float startLeftY;

    /**
     * Seeds all three anchors when the tool is placed. Only the touched column is used: the
     * anchors span up to 8 candles either side of it inside the visible range, with the third at
     * the midpoint. The prices come from the visible price range, not from downY.
     */
    @Override
    public void onDrag(float downX, float downY) {
        downX = clampX(downX);
        downY = clampY(downY);

        super.onDrag(downX, downY);

        TripleLineParam param = getModel();

        HitInfo hit = hitTest(getChart().viewport, downX, downY);

        int lastIndex = getChart().viewport.getLastVisibleIndex();
        int firstIndex = getChart().viewport.getFirstVisibleIndex();
        // Example: hit.index 95 with visible items 90 to 200 gives 87 and 103, and the clamp below
        // raises 87 to 90.
        int preIndex = hit.index - 8;
        int nextIndex = hit.index + 8;

        preIndex = preIndex > firstIndex ? preIndex : firstIndex;
        nextIndex = nextIndex < lastIndex ? nextIndex : lastIndex;
        // If the left end was clamped and there is still room on both sides, it steps in by one.
        // In the example 90 < 102 and 103 < 199, so preIndex becomes 91 and midIndex is (91 + 103)
        // / 2 = 97.
        if (preIndex == firstIndex && preIndex < nextIndex - 1 && nextIndex < lastIndex - 1) {
            preIndex += 1;
        }

        int midIndex = (preIndex + nextIndex) / 2;

        // The model holds candle periods rather than item indices; draw maps them back through
        // findIndex.
        param.firstIndex = ((CandleSeries.Candle) getChart().getItem(preIndex)).period;
        param.secondIndex = ((CandleSeries.Candle) getChart().getItem(nextIndex)).period;
        param.thirdIndex = ((CandleSeries.Candle) getChart().getItem(midIndex)).period;

        float yRange[] = getChart().viewport.getRange(getChart().getRangeKey());

        // The two points sit at one and two thirds of the visible price range
        param.firstPrice = yRange[0] + (yRange[1] - yRange[0]) / 6f * 2f;
        param.secondPrice = yRange[0] + (yRange[1] - yRange[0]) / 6f * 4f;

        float middlePrice = (param.firstPrice + param.secondPrice) / 2f;
        // The third price is the midpoint lowered by a third of the span, floored at the range
        // bottom. Example: range 10 to 40 gives first 20, second 30, midpoint 25 and third 15.
        param.thirdPrice = Math.max(middlePrice - (yRange[1] - yRange[0]) / 6f * 2f, yRange[0]);
    }

    /**
     * Maps each anchor's period to an item index and its price to pixels. It then stores the
     * handle squares and band corners that the hit tests read, and paints inside the pane bounds.
     */
    @Override
    public void draw(Canvas canvas) {
        if (getChart() == null || getBounds().isEmpty()) {
            return;
        }
        TripleLineParam param = getModel();

        tempPoint.period = param.firstIndex;
        int startIndex = findIndex(tempPoint);
        float startCoords[] = ChartViewport.mapPoint(getChart().matrix,
                viewport.getItemCenter(startIndex), viewport.negateValue(param.firstPrice));

        tempPoint.period = param.secondIndex;
        int endIndex = findIndex(tempPoint);
        float endCoords[] = ChartViewport.mapPoint(getChart().matrix,
                viewport.getItemCenter(endIndex), viewport.negateValue(param.secondPrice));

        tempPoint.period = param.thirdIndex;
        int thirdIndex = findIndex(tempPoint);
        float thirdCoords[] = ChartViewport.mapPoint(getChart().matrix,
                viewport.getItemCenter(thirdIndex), viewport.negateValue(param.thirdPrice));

        setRectAround(startHandle, startCoords[0], startCoords[1]);
        setRectAround(endHandle, endCoords[0], endCoords[1]);
        setRectAround(thirdHandle, thirdCoords[0], thirdCoords[1]);

        // Three cases follow. A NaN slope gives two vertical lines across the full height. A slope
        // steeper than 5 extends both lines to the top and bottom edges by solving for x. Any
        // other slope extends them to the left and right edges by solving for y.
        double k = GeometryUtils.slope(
                startCoords[0], startCoords[1], endCoords[0], endCoords[1]);
        if (Double.isNaN(k)) {
            topLeftX = startCoords[0];
            topLeftY = getBounds().top;
            topRightX = startCoords[0];
            topRightY = getBounds().bottom;

            bottomLeftX = thirdCoords[0];
            startLeftY = getBounds().top;
            endRightY = thirdCoords[0];
            endLeftY = getBounds().bottom;
        } else if (Math.abs(k) > 5) {
            // 线绝对值大于5，做成90度的角度，看成竖线处理
            topLeftY = getBounds().top;
            topLeftX = (float) GeometryUtils.solveX(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], topLeftY);
            topRightY = getBounds().bottom;
            topRightX = (float) GeometryUtils.solveX(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], topRightY);

            double k1 = k;
            // Intercept of the parallel through the third anchor, y = k*x + b, so both band edges
            // share the slope k.
            double b = (float) (thirdCoords[1] - k1 * thirdCoords[0]);

            startLeftY = getBounds().top;
            // computeStep's result serves as the x where that parallel meets the top edge here,
            // and below as the x at the bottom edge.
            bottomLeftX = (float) GeometryUtils.computeStep(k, b, startLeftY);

            endLeftY = getBounds().bottom;
            endRightY = (float) GeometryUtils.computeStep(k, b, endLeftY);
        } else {
            // Shallow slope: the first line is evaluated at the left and right bounds.
            topLeftX = getBounds().left;
            topLeftY = (float) GeometryUtils.solveY(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], topLeftX);
            topRightX = getBounds().right;
            topRightY = (float) GeometryUtils.solveY(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], topRightX);

            double k1 = k;
            double b = (float) (thirdCoords[1] - k1 * thirdCoords[0]);

            bottomLeftX = getBounds().left;
            // The parallel is evaluated at the same left and right bounds; endRightY takes the
            // right bound as its x.
            startLeftY = (float) GeometryUtils.computeY(k, b, bottomLeftX);

            endRightY = getBounds().right;
            endLeftY = (float) GeometryUtils.computeY(k, b, endRightY);
        }

        canvas.save();

        // Clipping to the pane bounds trims any part of the fill or lines that falls outside the
        // pane.
        canvas.clipRect(getBounds(), Region.Op.INTERSECT);

        // Draw area between lines
        path.reset();
        // Corners are joined in the order the hit tests use, so the filled area is exactly what
        // counts as inside the band.
        path.moveTo(topLeftX, topLeftY);
        path.lineTo(topRightX, topRightY);
        path.lineTo(endRightY, endLeftY);
        path.lineTo(bottomLeftX, startLeftY);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.formatColor(20, getModel().getColor()));
        canvas.drawPath(path, paint);

        // Draw two lines
        path.reset();
        path.moveTo(topLeftX, topLeftY);
        path.lineTo(topRightX, topRightY);

        // moveTo starts a separate subpath, so the two edges are stroked without a segment joining
        // them.
        path.moveTo(bottomLeftX, startLeftY);
        path.lineTo(endRightY, endLeftY);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getModel().getColor());
        paint.setStrokeWidth(getModel().getWidth());
        canvas.drawPath(path, paint);

        // Handles are painted only while selected, matching getPriceAt, which tests handles only
        // then; onTouch2 tests them regardless of selection.
        if (selected == true) {
            // Fill handles
            path.reset();
            path.addRect(startHandle, Path.Direction.CCW);
            path.addRect(endHandle, Path.Direction.CCW);
            path.addRect(thirdHandle, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getModel().getColor());
            paint.setStrokeWidth(getModel().getWidth());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    /**
     * Returns true while it owns the gesture. On ACTION_DOWN the first handle within getHitRadius
     * wins, checked in the order first, second, third. Otherwise a touch inside the band drags the
     * whole channel, and anything else is declined.
     */
    @Override
    public boolean onTouch2(MotionEvent event) {
        if (getChart() == null) {
            return false;
        }

        // Once a down is declined, dragIndex stays -1, so the rest of that gesture is ignored.
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragIndex == -1) {
            // Wait for down
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragDownCoords[0] = event.getX();
                dragDownCoords[1] = event.getY();

                if (GeometryUtils.distance(startHandle.centerX(), startHandle.centerY(),
                        event.getX(), event.getY()) < getHitRadius()) {
                    dragIndex = 1;
                    return onDragMove(event);
                }
                if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                    dragIndex = 2;
                    return onDragMove(event);
                }
                if (GeometryUtils.distance(thirdHandle.centerX(), thirdHandle.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                    dragIndex = 3;
                    return onDragMove(event);
                }

                boolean insideBand = GeometryUtils.isPointInConvexQuad(event.getX(), event.getY(),
                        topLeftX, topLeftY, topRightX, topRightY, endRightY, endLeftY, bottomLeftX, startLeftY);
                if (!insideBand) {
                    dragIndex = -1;
                    return false;
                }

                // Snapshot the anchors as item indices and prices so onDragMove can rebuild all
                // three from the down state at every move.
                dragIndex = 4;
                dragStartValue = hitTest(viewport, event.getX(), event.getY()).price;
                tempPoint.period = getModel().firstIndex;
                startIndex = findIndex(tempPoint);
                tempPoint.period = getModel().secondIndex;
                endIndex = findIndex(tempPoint);
                tempPoint.period = getModel().thirdIndex;
                thirdIndex = findIndex(tempPoint);
                startValueY = getModel().firstPrice;
                endValueY = getModel().secondPrice;
                thirdValueY = getModel().thirdPrice;
                return onDragMove(event);
            case MotionEvent.ACTION_MOVE:
                return onDragMove(event);
            // Ending or cancelling the gesture clears the mode; the model keeps whatever
            // onDragMove last wrote.
            case MotionEvent.ACTION_UP:
                dragIndex = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                break;
        }
        return true;
    }

    /**
     * Applies the current touch to the model for the active mode and returns false when nothing
     * changed. Modes 1 to 3 move a single anchor to the candle and price under the finger.
     */
    private boolean onDragMove(MotionEvent event) {
        if (dragIndex == -1) return false;

        float coordX = touchX(event);
        float coordY = touchY(event);

        HitInfo hit = hitTest(viewport, coordX, coordY);
        TripleLineParam param = getModel();

        if (dragIndex == 1) {
            // Dragging first index
            if (param.firstIndex == ((CandleSeries.Candle) getChart().getItem(hit.index)).period &&
                    param.firstPrice == hit.price) {
                return false;
            }

            param.firstIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
            param.firstPrice = hit.price;
        } else if (dragIndex == 2) {
            // Dragging ending index
            if (param.secondIndex == ((CandleSeries.Candle) getChart().getItem(hit.index)).period &&
                    param.secondPrice == hit.price) {
                return false;
            }

            param.secondIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
            param.secondPrice = hit.price;
        } else if (dragIndex == 3) {
            // Dragging middle line index
            if (param.thirdIndex == ((CandleSeries.Candle) getChart().getItem(hit.index)).period &&
                    param.thirdPrice == hit.price) {
                return false;
            }

            param.thirdIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
            param.thirdPrice = hit.price;
        } else if (dragIndex == 4) {
            // Dragging the entire drawing
            boolean changed = false;

            float dx = coordX - dragDownCoords[0];
            float dy = coordY - dragDownCoords[1];

            // Horizontal move in whole candles, truncated toward zero. With a scaled unit of 12
            // px, dx 30 gives 2 and dx -11 gives 0.
            int intDx = (int) (dx / viewport.getScaledUnit());
            int directionX = intDx;
            // Also entered with no whole-candle move when the first anchor's period differs from
            // its snapshot, so sliding back to the start column restores the original indices.
            if (Math.abs(directionX) > 0 || (Math.min(Math.min(startIndex, endIndex), thirdIndex) >= 0
                    && param.firstIndex != getChart().items.get(startIndex).period)) {
                int startDragIndex = 0;
                int minIndex = Math.min(Math.min(startIndex, endIndex), thirdIndex);
                int maxIndex = Math.max(Math.max(startIndex, endIndex), thirdIndex);
                // The shift is clamped so no anchor leaves the item list. Example: snapshot
                // indices 5, 20 and 12 with directionX -8 give a shift of -5, placing the anchors
                // at 0, 15 and 7.
                if (directionX < 0) {
                    startDragIndex = -Math.min(minIndex, -directionX);
                } else {
                    startDragIndex = Math.min(directionX,
                            getChart().items.size() - 1 - maxIndex);
                }
                int startNew = startIndex + startDragIndex;
                int endNew = endIndex + startDragIndex;
                int thirdNew = thirdIndex + startDragIndex;

                param.firstIndex = getChart().items.get(startNew).period;
                param.secondIndex = getChart().items.get(endNew).period;
                param.thirdIndex = getChart().items.get(thirdNew).period;

                // directionX 0 here is the restore case, which counts as a change; a move clamped
                // to zero does not.
                if (Math.abs(startDragIndex) > 0 || directionX == 0) {
                    changed = true;
                }
            }

            // Any vertical movement adds the price change since the down to each snapshot price.
            // With dy exactly 0, the prices return to the snapshot if the first one has drifted.
            if (Math.abs(dy) > 0) {
                float diff = hit.price - dragStartValue;
                param.firstPrice = startValueY + diff;
                param.secondPrice = endValueY + diff;
                param.thirdPrice = thirdValueY + diff;

                changed = true;
            } else if (param.firstPrice != startValueY) {
                param.firstPrice = startValueY;
                param.secondPrice = endValueY;
                param.thirdPrice = thirdValueY;
                changed = true;
            }

            if (!changed) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }
}
