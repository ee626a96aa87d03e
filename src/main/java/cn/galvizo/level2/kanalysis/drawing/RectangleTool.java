/*
 * Draws a box between two anchors, each a bar period plus a price. The box is filled with a colour
 * derived from the model colour, outlined in that colour, and has a handle at every corner. draw
 * maps the anchors to screen points and rebuilds the four corner rectangles, which getPriceAt and
 * onTouch2 then hit-test, so those results follow the last drawn frame. onDrag places a new box of
 * edge handleSize around a single touch. onTouch2 picks a drag mode and saves state on
 * ACTION_DOWN, and updateDrag applies each move to the model.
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
import cn.galvizo.level2.kanalysis.model.PanelParam;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class RectangleTool extends IndicatorView<PanelParam> {
	// edge length of a newly placed rectangle
	public static final float handleSize = Theme.getDimm(R.dimen.px200);

	private Path path = new Path();
	private Paint paint = new Paint();
	private RectF topLeftCorner = new RectF();
	private RectF bottomLeftCorner = new RectF();
	private RectF topRightCorner = new RectF();
	private RectF bottomRightCorner = new RectF();
	private CandleSeries.Candle tempPoint = new CandleSeries.Candle();

	/**
	 * -1 idle, 1 to 4 a corner, 5 the whole box.
	 */
	private int dragMode = -1;
	/**
	 * Touch position at ACTION_DOWN; whole-box moves measure their offsets from here.
	 */
	private float[] lastTouch = new float[2];
	/**
	 * The price under the finger at ACTION_DOWN of a whole-box drag.
	 */
	private float startPrice = 0;
	public RectangleTool(Context context, int id) {
		this(context, id, null);
	}

	public RectangleTool(Context context, int id, String r) {
		super(context, new PanelParam(), id, r);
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
			if (GeometryUtils.distance(topLeftCorner.centerX(), topLeftCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
			if (GeometryUtils.distance(bottomLeftCorner.centerX(), bottomLeftCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
			if (GeometryUtils.distance(topRightCorner.centerX(), topRightCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
			if (GeometryUtils.distance(bottomRightCorner.centerX(), bottomRightCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
		}
		// The box is built from the (sx, sy) and (ex, ey) corner centres, ordered with min and max
		// so either anchor order gives a valid rectangle.
		float l = Math.min(topLeftCorner.centerX(), bottomRightCorner.centerX());
		float t = Math.min(bottomRightCorner.centerY(), topLeftCorner.centerY());
		float r = Math.max(topLeftCorner.centerX(), bottomRightCorner.centerX());
		float b = Math.max(bottomRightCorner.centerY(), topLeftCorner.centerY());
		RectF rect = new RectF(l, t, r, b);
		// A box narrower than 20 px is widened evenly to 20 px; for example, width 8 gives an
		// inset of −6 on each side. Height is handled the same way. onTouch2 tests the box without
		// this widening.
		if (rect.width() < 20) {
			rect.inset((rect.width() - 20) / 2, 0);
		}
		if (rect.height() < 20) {
			rect.inset(0, (rect.height() - 20) / 2);
		}
		if (rect.contains(e.getX(), e.getY())) {
			return 19.9f;
		}
		return null;
	}

	@Override
	public void onDrag(float relX, float relY) {
		super.onDrag(clampX(relX), clampY(relY));
		HitInfo h = hitTest(getChart().viewport, clampX(relX), clampY(relY));
		if (h != null) {
			// Converts handleSize into a whole number of items. With handleSize 120 px and a
			// scaled unit of 6 px this is 20 items, so a touch at item 50 with items 40 to 60
			// visible gives start 40 and end 60.
			int itemDiameter = (int) (handleSize / getChart().viewport.getScaledUnit());
			int startIndex = Math.max(getChart().viewport.getFirstVisibleIndex(), h.index - itemDiameter / 2);
			startIndex = Math.min(getChart().viewport.getLastVisibleIndex() - itemDiameter, startIndex);

            // After clamping to the visible range, these two clamps keep the indices inside the
            // item list.
            int endIndex = Math.min(getChart().items.size() - 1, startIndex + itemDiameter);
            startIndex = Math.max(0, startIndex);
			// The box's top pixel is centred on the touch, then kept no higher than the clip top
			// and at least handleSize above the bottom of the bounds.
			float startPrice = Math.max(h.touchY - handleSize / 2, getClipRect().top);
			startPrice = Math.min(getBounds().bottom - handleSize, startPrice);
			PanelParam panelParam = getModel();
			panelParam.startIndex = getChart().items.get(startIndex).period;
			// startPrice is read at the lower screen edge (top + handleSize) and endPrice at the
			// top edge.
			float[] xy = ChartViewport.unmapPoint(getChart().matrix, 0, startPrice + handleSize);
			panelParam.startPrice = getChart().viewport.negateCoord(xy[1]);
			panelParam.endIndex = getChart().items.get(endIndex).period;
			xy = ChartViewport.unmapPoint(getChart().matrix, 0, startPrice);
			panelParam.endPrice = getChart().viewport.negateCoord(xy[1]);
		}

	}

	@Override
	public void draw(Canvas canvas) {
		if (getChart() == null || getBounds().isEmpty()) {
			return;
		}

		PanelParam param = getModel();
		tempPoint.period = param.startIndex;

		int idx = findIndex(tempPoint);
		float[] xy = ChartViewport.mapPoint(getChart().matrix, viewport.getItemCenter(idx), viewport.negateValue(param.startPrice));
		float sx = xy[0];
		float sy = xy[1];

		tempPoint.period = param.endIndex;
		idx = findIndex(tempPoint);
		xy = ChartViewport.mapPoint(getChart().matrix, viewport.getItemCenter(idx), viewport.negateValue(param.endPrice));
		float ex = xy[0];
		float ey = xy[1];

		path.reset();
		path.moveTo(sx, sy);
		path.lineTo(sx, ey);
		path.lineTo(ex, ey);
		path.lineTo(ex, sy);
		path.close();

		// Corner names assume the start point is top-left. When the anchors are reversed, the
		// names no longer match screen positions, which the min/max in the hit tests allows for.
		setRectAround(topLeftCorner, sx, sy);
		setRectAround(bottomLeftCorner, sx, ey);
		setRectAround(topRightCorner, ex, sy);
		setRectAround(bottomRightCorner, ex, ey);

		canvas.save();
		canvas.clipRect(getBounds(), Region.Op.INTERSECT);

		// The path is filled first with a colour derived from the model colour by
		// ColorUtils.formatColor, then stroked for the outline.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ColorUtils.formatColor(0x14, getModel().getColor()));
		canvas.drawPath(path, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getModel().getColor());
		paint.setStrokeWidth(getModel().getWidth());
		canvas.drawPath(path, paint);

		if (selected) {
			path.reset();
			path.addRect(topLeftCorner, Path.Direction.CCW);
			path.addRect(bottomLeftCorner, Path.Direction.CCW);
			path.addRect(topRightCorner, Path.Direction.CCW);
			path.addRect(bottomRightCorner, Path.Direction.CCW);

			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(getModel().getColor());
			canvas.drawPath(path, paint);
		}

		canvas.restore();
	}

	/**
	 * The anchors' item indices and prices, saved at ACTION_DOWN of a whole-box drag.
	 */
	int dragIndexStart = 0, dragIndexEnd = 0;
	float bottomStart=0,topStart=0;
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
				// Corners are tested in this order, so on overlap the earlier one wins. The mode
				// numbers follow this order, not the corner layout.
				if (GeometryUtils.distance(topLeftCorner.centerX(), topLeftCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
					dragMode = 1;
				} else if (GeometryUtils.distance(bottomLeftCorner.centerX(), bottomLeftCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
					dragMode = 2;
				} else if (GeometryUtils.distance(bottomRightCorner.centerX(), bottomRightCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
					dragMode = 3;
				} else if (GeometryUtils.distance(topRightCorner.centerX(), topRightCorner.centerY(), e.getX(), e.getY()) < getHitRadius()) {
					dragMode = 4;
				} else {
					float l = Math.min(topLeftCorner.centerX(), bottomRightCorner.centerX());
					float t = Math.min(bottomRightCorner.centerY(), topLeftCorner.centerY());
					float r = Math.max(topLeftCorner.centerX(), bottomRightCorner.centerX());
					float b = Math.max(bottomRightCorner.centerY(), topLeftCorner.centerY());
					// The body test uses the box as drawn, without the 20 px widening used in
					// getPriceAt.
					RectF rectF = new RectF(l, t, r, b);
					if (rectF.contains(e.getX(), e.getY())) {
						dragMode = 5;

						tempPoint.period = getModel().startIndex;
						dragIndexStart = findIndex(tempPoint);
						tempPoint.period = getModel().endIndex;
						dragIndexEnd = findIndex(tempPoint);

						// The price under the finger at the down event is the reference for later
						// vertical offsets.
						float[] xy = ChartViewport.unmapPoint(getChart().matrix, 0, e.getY());
						startPrice = viewport.negateCoord(xy[1]);

						bottomStart = getModel().endPrice;
						topStart = getModel().startPrice;
					} else {
						dragMode = -1;
						return false;
					}
				}
			// An accepted ACTION_DOWN falls through into the first updateDrag.
			case MotionEvent.ACTION_MOVE:
				return updateDrag(e);
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				dragMode = -1;
				// lastTouch is reset on release; the next ACTION_DOWN overwrites it before it is
				// read.
				lastTouch[0] = Float.MIN_VALUE;
				lastTouch[1] = Float.MIN_VALUE;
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
		boolean rangeChanged = false;
		PanelParam param = getModel();
		switch (dragMode) {
			// Each corner drag rewrites one period and one price and leaves the opposite corner
			// fixed. Mode 1 sets start period and start price, mode 2 start period and end price,
			// mode 3 end period and end price, and mode 4 end period and start price.
			case 1: {
				if (param.startIndex != getChart().getItem(h.index).period || param.startPrice != h.price) {
					param.startIndex = getChart().getItem(h.index).period;
					param.startPrice = h.price;
					rangeChanged = true;
				}
				break;
			}
			case 2: {
				if (param.startIndex != getChart().getItem(h.index).period || param.endPrice != h.price) {
					param.startIndex = getChart().getItem(h.index).period;
					param.endPrice = h.price;
					rangeChanged = true;
				}
				break;
			}

			case 3: {
				if (param.endIndex != getChart().getItem(h.index).period || param.endPrice != h.price) {
					param.endIndex = getChart().getItem(h.index).period;
					param.endPrice = h.price;
					rangeChanged = true;
				}
				break;

			}

			case 4: {
				if (param.endIndex != getChart().getItem(h.index).period || param.startPrice != h.price) {
					param.endIndex = getChart().getItem(h.index).period;
					param.startPrice = h.price;
					rangeChanged = true;
				}
				break;
			}
			case 5: {
				float dx = x - lastTouch[0];
				float dy = y - lastTouch[1];
				// dx is measured from ACTION_DOWN and truncated to whole items. A zero shift still
				// applies when the start period differs from its saved item, so dragging back
				// restores the original bars.
				int scrollIndexX = (int) (dx / viewport.getScaledUnit());
				if (Math.abs(scrollIndexX) > 0 || (Math.min(dragIndexStart, dragIndexEnd) >= 0
						&& param.startIndex != getChart().items.get(dragIndexStart).period)) {
					int index1=Math.min(dragIndexStart,dragIndexEnd);
					int index2=Math.max(dragIndexStart,dragIndexEnd);

					// The shift is clamped by the smaller and larger anchor index, so the anchors
					// may be in either order. For example, with anchors at 8 and 3 in 10 items, −5
					// becomes −3 and +4 becomes +1.
					if (scrollIndexX < 0) {
						scrollIndexX = -Math.min(index1, -scrollIndexX);
					} else {
						scrollIndexX = Math.min(scrollIndexX, getChart().items.size() - 1 - index2);
					}

					int offsetStart=scrollIndexX;
					int offsetEnd=scrollIndexX;

					int startIndex = dragIndexStart + offsetStart;
					int endIndex = dragIndexEnd + offsetEnd;

					param.startIndex = getChart().items.get(startIndex).period;
					param.endIndex = getChart().items.get(endIndex).period;
					rangeChanged=true;
				}
				// Vertical movement shifts both prices by the change in the price under the finger
				// since ACTION_DOWN. Without vertical movement, prices that had moved are reset to
				// their saved values.
				if (Math.abs(dy) > 0) {
					float yPriceOffset=h.price-startPrice;
					param.startPrice=topStart+yPriceOffset;
					param.endPrice=bottomStart+yPriceOffset;
					rangeChanged=true;
				} else if (param.startPrice != topStart) {
					param.startPrice = topStart;
					param.endPrice = bottomStart;
					rangeChanged = true;
				}
				break;
			}
		}
		// True when this event rewrote any model field.
		return rangeChanged;
	}
}
