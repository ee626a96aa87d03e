/*
 * Draws a straight segment between two anchors, each stored as a bar period plus a price, and lets
 * the user drag either endpoint or move the whole segment. draw resolves the stored periods to
 * item indices with findIndex, maps them to screen points and puts a handle rectangle on each end.
 * getPriceAt and onTouch2 hit-test against those handle centres, so they depend on the last drawn
 * frame. onDrag builds the first segment from a single touch. onTouch2 records the gesture's
 * starting state on ACTION_DOWN, and updateDrag applies each move to the model.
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
import cn.galvizo.level2.kanalysis.model.CycleParam;

public class ParallelChannelTool extends IndicatorView<CycleParam> {
	private Path path = new Path();
	private Paint paint = new Paint();
	private RectF startHandle = new RectF();
	private RectF endHandle = new RectF();
	/**
	 * A reused lookup key; only its period is set before each findIndex call.
	 */
	private CandleSeries.Candle tempPoint = new CandleSeries.Candle();

	/**
	 * -1 idle, 1 start handle, 2 end handle, 3 whole segment.
	 */
	private int dragMode = -1;
	/**
	 * Screen position at ACTION_DOWN. Whole-segment drags measure their offsets from here, not
	 * from the previous move.
	 */
	private float[] lastTouch = new float[2];
	/**
	 * The price under the finger at ACTION_DOWN of a whole-segment drag.
	 */
	private float startPrice = 0;
	public ParallelChannelTool(Context context, int id) {
		this(context, id, null);
	}

	public ParallelChannelTool(Context context, int id, String r) {
		super(context, new CycleParam(), id, r);
		paint.setAntiAlias(true);
	}

	@Override
	public float[] computeRange() {
		return null;
	}

	@Override
	public Float getPriceAt(MotionEvent e) {
		if (!isInBounds(e)) {
			return null;
		}
		if (selected) {
			if (GeometryUtils.distance(startHandle.centerX(), startHandle.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
			if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
		}

        double angle1 = GeometryUtils.cosineAngle(startHandle.centerX(), startHandle.centerY(), endHandle.centerX(), endHandle.centerY(), e.getX(), e.getY());
        double angle2 = GeometryUtils.cosineAngle(endHandle.centerX(), endHandle.centerY(), startHandle.centerX(), startHandle.centerY(), e.getX(), e.getY());
        if (angle1 > 0 && angle2 > 0) {
            return (float) GeometryUtils.pointLineDistance(e.getX(), e.getY(), startHandle.centerX(), startHandle.centerY(), endHandle.centerX(), endHandle.centerY());
        }
        return null;
    }

	@Override
	public void onDrag(float relX, float relY) {
		float touchX = clampX(relX);
		float touchY = clampY(relY);
		super.onDrag(touchX, touchY);
		CycleParam p = getModel();
        // The touched item and price become the start anchor; the model keeps the item's period,
        // not its index.
        HitInfo h = hitTest(getChart().viewport, touchX, touchY);
        p.startIndex = getChart().getItem(h.index).period;
        p.startPrice = h.price;

        int endIndex;
        int lastViewIndex = getChart().viewport.getLastVisibleIndex();
        int firstViewIndex = getChart().viewport.getFirstVisibleIndex();
        // The end goes 10 items toward the middle of the visible range and is clamped to that
        // range. For example, with items 40 to 80 visible and a touch at item 70, the middle is
        // 60, so the end is item 60.
        if (h.index <= (lastViewIndex + firstViewIndex) / 2) {
            endIndex = Math.min(h.index + 10, lastViewIndex);
        } else {
            endIndex = Math.max(h.index - 10, firstViewIndex);
        }
        p.endIndex = getChart().getItem(endIndex).period;
		float[] range = getChart().viewport.getRange(getChart().getRangeKey());
        float middle = (range[0] + range[1]) / 2;
        float dir;
        // dir sets the sign of a slope of half a pixel vertically per horizontal pixel. The sign
        // depends on whether the start price is at or above the middle of the chart's current
        // range, and on the order of the two periods.
        if (h.price >= middle && p.startIndex <= p.endIndex) {
            dir = -0.5f;
        } else if (h.price < middle && p.startIndex > p.endIndex) {
            dir = -0.5f;
        } else {
            dir = 0.5f;
        }

        float[] xy = ChartViewport.mapPoint(getChart().matrix, getChart().viewport.getItemCenter(endIndex), 0);
        float testY = h.touchY - h.pixelX * dir;
        // These three steps reduce to endY = touchY − dir × (endX − pixelX). With touchY 200,
        // pixelX 100, the end centre at x 160 and dir −0.5, endY = 200 + 30 = 230, which is 30 px
        // lower on screen.
        float newY = testY + (xy[0] * dir) - h.touchY;
        newY = h.touchY - newY;
        // Hit-testing the derived point turns its screen y into the end price.
        h = hitTest(getChart().viewport, xy[0], newY);
        p.endPrice = h.price;
    }

	@Override
	public void draw(Canvas canvas) {
		if (getChart() == null || getBounds().isEmpty()) {
			return;
		}

        CycleParam p = getModel();
        tempPoint.period = p.startIndex;
        // Anchors are stored by period and resolved to the current item index on every draw.
        int idx = findIndex(tempPoint);
        float[] xy = ChartViewport.mapPoint(getChart().matrix, viewport.getItemCenter(idx), viewport.negateValue(p.startPrice));
        float sx = xy[0];
        float sy = xy[1];

        tempPoint.period = p.endIndex;
        idx = findIndex(tempPoint);
		xy = ChartViewport.mapPoint(getChart().matrix, viewport.getItemCenter(idx), viewport.negateValue(p.endPrice));
        float ex = xy[0];
        float ey = xy[1];

        // The handle rectangles are rebuilt on every draw, and the hit tests use their centres as
        // the endpoint positions.
        setRectAround(startHandle, sx, sy);
        setRectAround(endHandle, ex, ey);

        path.reset();
        path.moveTo(sx, sy);
        path.lineTo(ex, ey);

		canvas.save();
		canvas.clipRect(getBounds(), Region.Op.INTERSECT);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getModel().getColor());
		paint.setStrokeWidth(getModel().getWidth());
		canvas.drawPath(path, paint);

		if (selected) {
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
	 * The anchors' item indices and prices, saved at ACTION_DOWN of a whole-segment drag so that
	 * each move is applied to the original position.
	 */
	int startIndex=0,endIndex=0;
	float startTopPrice=0,startBottomPrice=0;
	@Override
	public boolean onTouch2(MotionEvent e) {
		if (getChart() == null || getBounds().isEmpty()) {
			return false;
		}

		if (e.getAction() != MotionEvent.ACTION_DOWN && dragMode == -1) {
			return false;
		}

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastTouch[0] = e.getX();
                lastTouch[1] = e.getY();
                // Handles take priority over the line body, and the start handle wins when both
                // are in range.
                if (GeometryUtils.distance(startHandle.centerX(), startHandle.centerY(), e.getX(), e.getY()) < getHitRadius()) {
                    dragMode = 1;
                } else if (GeometryUtils.distance(endHandle.centerX(), endHandle.centerY(), e.getX(), e.getY()) < getHitRadius()) {
                    dragMode = 2;
                } else {
                    float dist = (float) GeometryUtils.pointLineDistance(e.getX(), e.getY(), startHandle.centerX(), startHandle.centerY(), endHandle.centerX(), endHandle.centerY());
                    double angle1 = GeometryUtils.cosineAngle(startHandle.centerX(), startHandle.centerY(), endHandle.centerX(), endHandle.centerY(), e.getX(), e.getY());
                    double angle2 = GeometryUtils.cosineAngle(endHandle.centerX(), endHandle.centerY(), startHandle.centerX(), startHandle.centerY(), e.getX(), e.getY());
                    // touch must be close to the line and between its two ends
                    boolean lineTest = dist < 20 && angle1 > 0 && angle2 > 0;
                    if (lineTest) {
						// Saves the price under the finger, the anchors' item indices and their
						// prices. updateDrag offsets from these saved values instead of adding up
						// moves.
						HitInfo h = hitTest(viewport, e.getX(), e.getY());
                        dragMode = 3;
						startPrice=h.price;
						tempPoint.period = getModel().startIndex;
						startIndex = findIndex(tempPoint);
						tempPoint.period = getModel().endIndex;
						endIndex = findIndex(tempPoint);

						startTopPrice=getModel().startPrice;
						startBottomPrice=getModel().endPrice;
                    } else {
                        dragMode = -1;
                        return false;
                    }
                }
            // An accepted ACTION_DOWN falls through, so the first updateDrag runs on the down
            // event itself.
            case MotionEvent.ACTION_MOVE:
                return updateDrag(e);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragMode = -1;
                return true;
            default:
                return true;
        }
    }

	private boolean updateDrag(MotionEvent e) {
		if (dragMode == -1) {
			return false;
		}

		float x = touchX(e);
		float y = touchY(e);
		HitInfo h = hitTest(viewport, x, y);
		CycleParam param = getModel();
		switch (dragMode) {
			case 1: {
				// Endpoint drags snap to the item and price under the finger and report true only
				// when something changed.
				if (param.startIndex != getChart().getItem(h.index).period || param.startPrice != h.price) {
					param.startIndex = getChart().getItem(h.index).period;
					param.startPrice = h.price;
					return true;
				}
				return false;
			}
			case 2: {
				if (param.endIndex != getChart().getItem(h.index).period || param.endPrice != h.price) {
					param.endIndex = getChart().getItem(h.index).period;
					param.endPrice = h.price;
					return true;
				}
				return false;
			}
			case 3: {
				// dx and dy are measured from ACTION_DOWN, and dx is truncated to whole items. For
				// example, with a scaled unit of 12 px, a 30 px drag shifts 2 items.
				float dx = x - lastTouch[0];
				float dy = y - lastTouch[1];
				int scrollIndexX = (int) (dx / viewport.getScaledUnit());
				// A zero shift still counts as moved when the start period no longer matches its
				// saved item, so dragging back to the origin restores the original bars. The
				// non-negative check guards the items lookup.
				boolean moved = Math.abs(scrollIndexX) > 0 || (Math.min(startIndex, endIndex) >= 0
						&& param.startIndex != getChart().items.get(startIndex).period);
				if (moved) {
					// The shift is clamped so the lower anchor index stays at 0 or above and the
					// higher one at size − 1 or below. For example, with anchors at 3 and 8 in 10
					// items, a shift of −5 becomes −3 and +4 becomes +1.
					if(startIndex<endIndex){
						if (scrollIndexX < 0) {
							scrollIndexX = -Math.min(startIndex, -scrollIndexX);
						} else {
							scrollIndexX = Math.min(scrollIndexX, getChart().items.size() - 1 - endIndex);
						}

						int startX =startIndex + scrollIndexX;
						int endX = endIndex + scrollIndexX;

						param.startIndex = getChart().items.get(startX).period;
						param.endIndex = getChart().items.get(endX).period;
					}else {
						if (scrollIndexX < 0) {
							scrollIndexX = -Math.min(endIndex, -scrollIndexX);
						} else {
							scrollIndexX = Math.min(scrollIndexX, getChart().items.size() - 1 - startIndex);
						}

						int startX =startIndex + scrollIndexX;
						int endX = endIndex + scrollIndexX;

						param.startIndex = getChart().items.get(startX).period;
						param.endIndex = getChart().items.get(endX).period;

					}
				}
				// Vertical movement shifts both prices by the difference between the price under
				// the finger now and at ACTION_DOWN. Without vertical movement, prices that had
				// changed are reset to their saved values.
				if (Math.abs(dy) > 0) {
					float offsetY=h.price-startPrice;
					param.startPrice=startTopPrice+offsetY;
					param.endPrice=startBottomPrice+offsetY;
					return true;
				} else if (param.startPrice != startTopPrice) {
					param.startPrice = startTopPrice;
					param.endPrice = startBottomPrice;
					return true;
				}
				return moved;
			}
		}
		return false;
	}
}
