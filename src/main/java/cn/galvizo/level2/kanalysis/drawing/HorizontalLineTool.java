/*
 * Draws one horizontal line at the model's price across the full width of the view bounds, and
 * lets the user drag it up or down. draw turns the stored price into a screen y and places a small
 * label rectangle at the line's midpoint. getPriceAt and onTouch2 measure touches against that
 * same y and rectangle, so hit tests follow the last drawn frame. During a drag, the touch y is
 * turned back into a price and written to the model.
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
import cn.galvizo.level2.kanalysis.model.HorizontalLineParam;

public class HorizontalLineTool extends IndicatorView<HorizontalLineParam> {
	private Path path = new Path();
	private Paint paint = new Paint();
	private RectF labelArea = new RectF();

	/**
	 * -1 means no drag is in progress and 1 means the line follows the finger. It is set on
	 * ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
	 */
	private int dragMode = -1;
	public HorizontalLineTool(Context context, int id) {
		this(context, id, null);
	}

	public HorizontalLineTool(Context context, int id, String r) {
		super(context, new HorizontalLineParam(), id, r);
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
			if (GeometryUtils.distance(labelArea.centerX(), labelArea.centerY(), e.getX(), e.getY()) < getHitRadius()) {
				return 0f;
			}
		}
		HorizontalLineParam p = getModel();
		// Negating the price and mapping it through the chart matrix gives the line's screen y;
		// the x passed in does not matter, so 0 is used.
		float yArea = viewport.negateValue(p.price);
		float[] xy = ChartViewport.mapPoint(getChart().matrix, 0, yArea);
		return (float) GeometryUtils.pointLineDistance(
				e.getX(),
				e.getY(),
				getBounds().left,
				xy[1],
				getBounds().right,
				xy[1]);
	}

	@Override
	public void onDrag(float relX, float relY) {
		super.onDrag(clampX(relX), clampY(relY));
		HorizontalLineParam p = getModel();
        float[] xy = ChartViewport.unmapPoint(getChart().matrix, 0f, clampY(relY));
        p.price = getChart().viewport.negateCoord(xy[1]);
    }

	@Override
	public void draw(Canvas canvas) {
		if (getChart() == null || getBounds().isEmpty()) {
			return;
		}

		HorizontalLineParam p = getModel();
		float yArea = viewport.negateValue(p.price);
		float[] xy = ChartViewport.mapPoint(getChart().matrix, 0, yArea);
		path.reset();
		path.moveTo(getBounds().left, xy[1]);
		path.lineTo(getBounds().right, xy[1]);

		float cx = (getBounds().left + getBounds().right) / 2;
		// The label rectangle is centred on the line at mid-width and is rebuilt on every draw,
		// because getPriceAt reads its position.
		setRectAround(labelArea, cx, xy[1]);

		canvas.save();
		// Clipping keeps the line and the label inside the bounds even when the price maps outside
		// them.
		canvas.clipRect(getBounds(), Region.Op.INTERSECT);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getModel().getColor());
		paint.setStrokeWidth(getModel().getWidth());
		canvas.drawPath(path, paint);

		if (selected) {
			path.reset();
			path.addRect(labelArea, Path.Direction.CCW);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(getModel().getColor());
			canvas.drawPath(path, paint);
		}

		canvas.restore();
	}

	@Override
	public boolean onTouch2(MotionEvent e) {
		if (getChart() == null || getBounds().isEmpty()) {
			return false;
		}

		// Only a down event can start a gesture; any other event with no active drag is declined.
		if (e.getAction() != MotionEvent.ACTION_DOWN && dragMode == -1) {
			return false;
		}

		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:

				Float dist = getPriceAt(e);
				// Touches more than 20 px from the line, or outside the bounds (null), are
				// declined. A label hit reports 0, so it always qualifies.
				if (dist == null || dist > 20) {
					dragMode = -1;
					return false;
				}
				dragMode = 1;
			// There is no break above, so an accepted down falls through and the line moves to the
			// finger's y at once.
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

	/**
	 * Reports true only when the computed price differs from the stored one, so a move that lands
	 * on the same price returns false.
	 */
	private boolean updateDrag(MotionEvent e) {
		if (dragMode == -1) {
			return false;
		}
		HorizontalLineParam p = getModel();
		switch (dragMode) {
			case 1: {
                float[] xy = ChartViewport.unmapPoint(getChart().matrix, 0f, touchY(e));
                float price = viewport.negateCoord(xy[1]);
                if (p.price != price) {
					p.price = price;
					return true;
				}
			}
			default:
				break;
		}
		return false;
	}
}
