/*
 * Draws a trend line from two anchors kept in a BandParam, each a candle period plus a price,
 * stroked from the start anchor to pane edge points that pass a cosineAngle test. onDrag places
 * both anchors when the tool is created, and draw maps them to pixels and stores the two handle
 * squares. getPriceAt and onTouch2 hit-test against those squares, so they reflect the last draw.
 * On ACTION_DOWN, onTouch2 chooses to drag one handle or the whole line, and onDragMove rewrites
 * the model on each move. A whole-line drag is rebuilt from the indices and prices saved at the
 * down.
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
import cn.galvizo.level2.kanalysis.model.BandParam;

public class TrendLineTool extends IndicatorView<BandParam> {
    private Path path = new Path();
    private Paint paint = new Paint();
    /**
     * Handle squares around the two anchors' pixel positions, rebuilt by draw and read by both hit
     * tests.
     */
    private RectF startHandle = new RectF();
    private RectF endHandle = new RectF();
    /**
     * Reusable lookup key: only its period is set before findIndex turns a stored period back into
     * an item index.
     */
    private CandleSeries.Candle tempPoint = new CandleSeries.Candle();

    // -1:no drag
    // 1:startHandle   2:endHandle;
    // 3:dragLine
    private int dragIndex = -1;
    /**
     * Raw x and y at ACTION_DOWN, and the price under the finger there; a whole-line drag measures
     * its offsets from these.
     */
    private float[] dragDownCoords = new float[2];
    private float dragStartValue = 0;

    /**
     * Anchor item indices captured at ACTION_DOWN for a whole-line drag; each move offsets these,
     * not the current model.
     */
    int startIndex = 0;
    int endIndex = 0;
    /**
     * These hold the anchor prices captured at ACTION_DOWN, the base that vertical moves add to.
     */
    float startPixelY = 0;
    float endPixelY = 0;

    public TrendLineTool(Context context, int paneId) {
        this(context, paneId, null);
    }

    public TrendLineTool(Context context, int paneId, String symbol) {
        super(context, new BandParam(), paneId, symbol);
        paint.setAntiAlias(true);
    }

    @Override
    public float[] computeRange() {
        return null;
    }

    /**
     * Returns null outside the bounds and 0 for a handle hit while selected. Otherwise it returns
     * the pixel distance from the touch to the line through both handles, but only when
     * cosineAngle for start, end and touch is positive.
     */
    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event)) {
            return null;
        }

        if (selected) {
            if (GeometryUtils.distance(startHandle.centerX(), startHandle.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
            if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(), event.getX(), event.getY()) < getHitRadius()) {
                return 0f;
            }
        }

        double cosine = GeometryUtils.cosineAngle(
                startHandle.centerX(), startHandle.centerY(),
                endHandle.centerX(), endHandle.centerY(),
                event.getX(), event.getY());
        if (cosine > 0) {
            return (float) GeometryUtils.pointLineDistance(event.getX(), event.getY(),
                    startHandle.centerX(), startHandle.centerY(),
                    endHandle.centerX(), endHandle.centerY());
        }

        return null;
    }

    /**
     * Places the start anchor at the touch and the end anchor 10 candles toward the middle of the
     * visible range, clamped to its edge. Example: visible items 0 to 100 give mid 50, so hit 30
     * puts the end at 40 and hit 95 at 85. With visible 0 to 12, hit 5 clamps to 12.
     */
    @Override
    public void onDrag(float downX, float downY) {
        downX = clampX(downX);
        downY = clampY(downY);

        super.onDrag(downX, downY);

        BandParam param = getModel();

        // hitTest supplies the item index, price and pixel position under the clamped touch; the
        // index and price become the start anchor.
        HitInfo hit = hitTest(getChart().viewport, downX, downY);

        param.startIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
        param.startPrice = hit.price;

        // Place the end point 10 candles away, on the side of the visible range's middle
        int lastIndex = getChart().viewport.getLastVisibleIndex();
        int firstIndex = getChart().viewport.getFirstVisibleIndex();
        int offset = 10;
        int mid = (firstIndex + lastIndex) / 2;
        int otherIndex = hit.index;
        if (otherIndex <= mid) {
            if (otherIndex + offset < lastIndex) {
                otherIndex += offset;
            } else {
                otherIndex = lastIndex;
            }
        } else {
            if (otherIndex - offset > firstIndex) {
                otherIndex -= offset;
            } else {
                otherIndex = firstIndex;
            }
        }

        param.endIndex = ((CandleSeries.Candle) getChart().getItem(otherIndex)).period;

        float yRange[] = getChart().viewport.getRange(getChart().getRangeKey());
        float yMid = (yRange[0] + yRange[1]) / 2;
        float yOffset = 0.5f;
        boolean isUptrend;
        // isUptrend is true for a touch in the upper half with the start period not after the end
        // period, or in the lower half with the start after the end. It selects a yOffset of -0.5,
        // otherwise 0.5.
        if (hit.price >= yMid) {
            if (param.startIndex <= param.endIndex) {
                isUptrend = true;
            } else {
                isUptrend = false;
            }
        } else {
            if (param.startIndex <= param.endIndex) {
                isUptrend = false;
            } else {
                isUptrend = true;
            }
        }
        if (isUptrend) {
            yOffset = -0.5f;
        }

        // Only the pixel x of the end column is used; the y passed is 0 and coord2[1] is ignored.
        float coord2[] = ChartViewport.mapPoint(getChart().matrix,
                getChart().viewport.getItemCenter(otherIndex), 0);
        float k = yOffset * coord2[0];

        // Expanding k and b gives y = touchY - yOffset * (coord2[0] - hit.pixelX), a pixel slope
        // of magnitude 0.5 from the touch. Example: an end 100 px to the right with yOffset -0.5
        // gives y = touchY + 50, which hitTest then turns into the end price.
        float b = hit.touchY - yOffset * hit.pixelX;
        float y = hit.touchY - (k + b - hit.touchY);

        hit = hitTest(getChart().viewport, coord2[0], y);
        param.endPrice = hit.price;
    }

    /**
     * Maps both anchors to pixels, stores the handle squares, then builds a path that starts at
     * the start anchor and runs to the pane edge.
     */
    @Override
    public void draw(Canvas canvas) {
        if (getChart() == null || getBounds().isEmpty()) {
            return;
        }
        BandParam param = getModel();

        // Anchors are stored by period, so findIndex turns them back into indices in the current
        // item list.
        tempPoint.period = param.startIndex;
        int startIndex = findIndex(tempPoint);
        float startCoords[] = ChartViewport.mapPoint(getChart().matrix,
                viewport.getItemCenter(startIndex), viewport.negateValue(param.startPrice));

        tempPoint.period = param.endIndex;
        int endIndex = findIndex(tempPoint);
        float endCoords[] = ChartViewport.mapPoint(getChart().matrix,
                viewport.getItemCenter(endIndex), viewport.negateValue(param.endPrice));

        setRectAround(startHandle, startCoords[0], startCoords[1]);
        setRectAround(endHandle, endCoords[0], endCoords[1]);

        // 创建路径
        path.reset();
        path.moveTo(startCoords[0], startCoords[1]);

        double k = GeometryUtils.slope(
                startCoords[0], startCoords[1], endCoords[0], endCoords[1]);
        // NaN slope: the path runs straight down to the bottom or up to the top, on whichever side
        // the end anchor lies. With equal y values only the moveTo is added and nothing is
        // stroked.
        if (Double.isNaN(k)) {
            if (startCoords[1] < endCoords[1] &&
                    startCoords[1] < getBounds().bottom) {
                path.lineTo(startCoords[0], getBounds().bottom);
            } else if (startCoords[1] > endCoords[1] &&
                    startCoords[1] > getBounds().top) {
                path.lineTo(startCoords[0], getBounds().top);
            }
        } else if (Math.abs(k) > 5) {
            // 线绝对值大于5，做成90度的角度，看成竖线处理
            float x1 = getBounds().top;
            // Here x1 and y1 hold the top and bottom bound y values, and x2 and y2 the x where the
            // line meets them, so each lineTo is (x at edge, edge).
            float x2 = (float) GeometryUtils.solveX(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x1);
            float y1 = getBounds().bottom;
            float y2 = (float) GeometryUtils.solveX(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], y1);
            double costheta = GeometryUtils.cosineAngle(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x2, x1);
            // An edge point is kept only when cosineAngle for start, end and that point is within
            // 0.1 of 1; the path runs from the start anchor to each kept point in turn.
            if (Math.abs(costheta - 1) < 0.1f) {
                path.lineTo(x2, x1);
            }
            costheta = GeometryUtils.cosineAngle(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], y2, y1);
            if (Math.abs(costheta - 1) < 0.1f) {
                path.lineTo(y2, y1);
            }
        } else {
            // Shallow slope: the same test applied to the points where the line meets the left and
            // right bounds.
            float x1 = getBounds().left;
            float y1 = (float) GeometryUtils.solveY(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x1);
            float x2 = getBounds().right;
            float y2 = (float) GeometryUtils.solveY(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x2);
            double costheta = GeometryUtils.cosineAngle(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x1, y1);
            if (Math.abs(costheta - 1) < 0.1f) {
                path.lineTo(x1, y1);
            }
            costheta = GeometryUtils.cosineAngle(startCoords[0], startCoords[1],
                    endCoords[0], endCoords[1], x2, y2);
            if (Math.abs(costheta - 1) < 0.1f) {
                path.lineTo(x2, y2);
            }
        }

        canvas.save();

        // Clipping to the pane bounds trims any stroke or handle that falls outside the pane.
        canvas.clipRect(getBounds(), Region.Op.INTERSECT);
        // 画曲线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getModel().getColor());
        paint.setStrokeWidth(getModel().getWidth());
        canvas.drawPath(path, paint);

        // Handles are painted only while selected, matching the handle test in getPriceAt;
        // onTouch2 tests them regardless.
        if (selected == true) {
            // 填充手柄
            path.reset();
            path.addRect(startHandle, Path.Direction.CCW);
            path.addRect(endHandle, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getModel().getColor());
            paint.setStrokeWidth(getModel().getWidth());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    /**
     * ACTION_DOWN picks a mode: the start handle, then the end handle within getHitRadius, then
     * the whole line when the touch is under 20 px from it and cosineAngle is positive. Anything
     * else is declined, and later events of that gesture are ignored while dragIndex is -1.
     */
    @Override
    public boolean onTouch2(MotionEvent event) {
        if (getChart() == null || getBounds().isEmpty()) {
            return false;
        }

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
                if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(),
                        event.getX(), event.getY()) < getHitRadius()) {
                    dragIndex = 2;
                    return onDragMove(event);
                }

                float lineDistance = (float) GeometryUtils.pointLineDistance(event.getX(), event.getY(),
                        startHandle.centerX(), startHandle.centerY(),
                        endHandle.centerX(), endHandle.centerY());
                double cosine = GeometryUtils.cosineAngle(startHandle.centerX(), startHandle.centerY(),
                        endHandle.centerX(), endHandle.centerY(),
                        event.getX(), event.getY());
                if (lineDistance < 20 && cosine > 0) {
                    // Snapshot indices and prices so each move rebuilds the line from the down
                    // state.
                    dragIndex = 3;
                    dragStartValue = hitTest(viewport, event.getX(), event.getY()).price;
                    tempPoint.period = getModel().startIndex;
                    startIndex = findIndex(tempPoint);
                    tempPoint.period = getModel().endIndex;
                    endIndex = findIndex(tempPoint);
                    startPixelY = getModel().startPrice;
                    endPixelY = getModel().endPrice;
                    return onDragMove(event);
                }

                dragIndex = -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                return onDragMove(event);
            // Ending or cancelling clears the mode and leaves the model as onDragMove last wrote
            // it.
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
     * Returns false when the model did not change. Modes 1 and 2 move one anchor to the candle and
     * price under the finger; mode 3 shifts both anchors.
     */
    private boolean onDragMove(MotionEvent event) {
        if (dragIndex == -1) return false;

        float coordX = touchX(event);
        float coordY = touchY(event);

        HitInfo hit = hitTest(viewport, coordX, coordY);
        BandParam param = getModel();

        if (dragIndex == 1) {
            // Dragging start index
            if (param.startIndex == ((CandleSeries.Candle) getChart().getItem(hit.index)).period &&
                    param.startPrice == hit.price) {
                return false;
            }

            param.startIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
            param.startPrice = hit.price;
        } else if (dragIndex == 2) {
            // Dragging ending index
            if (param.endIndex == ((CandleSeries.Candle) getChart().getItem(hit.index)).period &&
                    param.endPrice == hit.price) {
                return false;
            }

            param.endIndex = ((CandleSeries.Candle) getChart().getItem(hit.index)).period;
            param.endPrice = hit.price;
        } else if (dragIndex == 3) {
            // Dragging the entire drawing
            boolean changed = false;

            float dx = coordX - dragDownCoords[0];
            float dy = coordY - dragDownCoords[1];

            // Whole candles moved, truncated toward zero, so less than one scaled unit of travel
            // counts as no horizontal move.
            int intDx = (int) (dx / viewport.getScaledUnit());
            int directionX = intDx;
            if (Math.abs(directionX) > 0) {
                int startDragIndex = 0;
                // The clamp takes its lower bound from the left anchor and its upper bound from
                // the right one. Example: indices 3 and 10 in 50 items with directionX -5 shift by
                // -3 to 0 and 7. directionX 45 shifts by min(45, 39) = 39 to 42 and 49.
                if (startIndex < endIndex) {
                    if (directionX < 0) {
                        startDragIndex = -Math.min(startIndex, -directionX);
                    } else {
                        startDragIndex = Math.min(directionX,
                                getChart().items.size() - 1 - endIndex);
                    }
                    int startNew = startIndex + startDragIndex;
                    int endNew = endIndex + startDragIndex;

                    param.startIndex = getChart().items.get(startNew).period;
                    param.endIndex = getChart().items.get(endNew).period;
                } else {
                    if (directionX < 0) {
                        startDragIndex = -Math.min(endIndex, -directionX);
                    } else {
                        startDragIndex = Math.min(directionX,
                                getChart().items.size() - 1 - startIndex);
                    }
                    int startNew = startIndex + startDragIndex;
                    int endNew = endIndex + startDragIndex;

                    param.startIndex = getChart().items.get(startNew).period;
                    param.endIndex = getChart().items.get(endNew).period;
                }

                // A move that the clamp reduced to zero does not count as a change.
                if (Math.abs(startDragIndex) > 0) {
                    changed = true;
                }
            } else if (Math.min(startIndex, endIndex) >= 0) {
                // Back at zero whole candles, the snapshot periods are restored if the model has
                // moved away from them.
                int startPeriod = getChart().items.get(startIndex).period;
                int endPeriod = getChart().items.get(endIndex).period;
                if (param.startIndex != startPeriod || param.endIndex != endPeriod) {
                    param.startIndex = startPeriod;
                    param.endIndex = endPeriod;
                    changed = true;
                }
            }

            // Vertical movement adds the price change since the down to both snapshot prices. With
            // dy exactly 0, the snapshot prices are restored if either has drifted.
            if (Math.abs(dy) > 0) {
                float diff = hit.price - dragStartValue;
                param.startPrice = startPixelY + diff;
                param.endPrice = endPixelY + diff;

                changed = true;
            } else if (param.startPrice != startPixelY || param.endPrice != endPixelY) {
                param.startPrice = startPixelY;
                param.endPrice = endPixelY;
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
