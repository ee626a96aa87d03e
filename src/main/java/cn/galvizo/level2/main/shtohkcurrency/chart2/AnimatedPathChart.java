/*
 * Draws the flow chart body: a 1dp border, three horizontal quarter lines, a vertical centre line,
 * three series lines (north, south, total), and the date label centred on top. For animation,
 * `setAnimated(true)` builds each full series into `targetPaths` and records its length. An
 * animator listener then copies a prefix of each path into `animPaths` in proportion to the
 * animated value, and tells the owner to redraw, so `draw` strokes lines that grow from the left.
 * Without animation, `draw` strokes each series segment by segment through `drawSeries`. `data`,
 * `bounds` and the range fields must be ready before `setAnimated` runs, because the paths are
 * fixed at that moment.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart2;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.main.shtohkcurrency.listener.OnActionListener;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class AnimatedPathChart extends BaseChart {

	/**
	 * The latest animated value. A value of 0.4 on a path 300px long shows its first 120px, and 1
	 * shows the whole path.
	 */
	private float progress;

	private final int primaryColor = Theme.T1;
	private final int secondaryColor = Theme.C5;
	private final int accentColor = Theme.C16;

	/**
	 * Index 0 holds north, 1 south and 2 total. `animPaths`, `measures`, `lengths` and
	 * `lineColors` all share this index order.
	 */
	private Path[] targetPaths = new Path[] { new Path(), new Path(), new Path() };

	private Path[] animPaths = new Path[] { new Path(), new Path(), new Path()};

	private PathMeasure[] measures = new PathMeasure[] { new PathMeasure(), new PathMeasure(), new PathMeasure() };
	private float[] lengths = new float[] { 0, 0, 0 };

	private int[] lineColors = new int[] { secondaryColor, accentColor, primaryColor };

	public void addProgressListener(ValueAnimator valueAnimator, OnActionListener onProgressListener) {
		// The animator calls `updateProgress` on every frame. The caller still has to start the
		// animator.
		valueAnimator.addUpdateListener(valueAnimator1 -> {
			updateProgress(onProgressListener, valueAnimator1);
		});
	}

	private void updateProgress(OnActionListener onProgressListener, ValueAnimator valueAnimator1) {

		progress = (float) valueAnimator1.getAnimatedValue();

		int index = -1;
		for (Path p : animPaths) {
			index++;

			// The prefix is taken from the measured full path. `startWithMoveTo` is true, so the
			// copied segment begins with its own move to the path start.
			float currentLength = lengths[index] * progress;
			measures[index].getSegment(0, currentLength, p, true);
		}
		// Called only after all three partial paths are updated, so one redraw shows them in step.
		onProgressListener.onAction();
	}

	@Override
	public void draw(Canvas canvas) {

		if (data == null) {
			return;
		}

		float strokeWidth = paint.getStrokeWidth();
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DisplayUtil.dpToPx(1f));
		paint.setColor(Theme.L2);

		// The border and grid lines share the 1dp L2 paint.
		canvas.drawRect(bounds, paint);


		paint.setStyle(Paint.Style.FILL);

		// Integer step, as in the axis labels, so the grid lines line up with the label centres.
		// The vertical line sits at the integer midpoint of left and right.
		int step = this.bounds.height() / 4;
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(this.bounds.left, this.bounds.top + step * i, this.bounds.right, this.bounds.top + step * i, paint);
		}
		int mitWidth = (this.bounds.left + this.bounds.right) / 2;
		canvas.drawLine(mitWidth, this.bounds.top, mitWidth, this.bounds.bottom, paint);


		// The animated branch strokes the partial paths built by the listener. Otherwise each full
		// series is drawn directly from `data`.
		if (animated) {

			paint.setStyle(Paint.Style.STROKE);

			int index = -1;
			for (Path p : animPaths) {
				index++;

				paint.setColor(lineColors[index]);
				canvas.drawPath(p, paint);

			}
		}else {
			if (!compact) {
				drawSeries(canvas, data.northValues, secondaryColor);
				drawSeries(canvas, data.southValues, accentColor);
				drawSeries(canvas, data.totalValues, primaryColor);
			}else {
				drawSeries(canvas, data.northValues, secondaryColor);
				drawSeries(canvas, data.southValues, accentColor);
				drawSeries(canvas, data.totalValues, primaryColor);
			}
		}

		// The date label is drawn last, so it sits over the lines.
		drawLabel(canvas);

		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);
		paint.setStyle(style);

	}

	@Override
	public void setAnimated(boolean isAnimated) {
		// `animated` is set before rebuilding because `buildPath` only appends points while it is
		// true. With false, the target paths stay empty and every length becomes 0.
		this.animated = isAnimated;

		// 清理路径
		for (Path p : targetPaths) {
			p.reset();
		}
		for (Path p : animPaths) {
			p.reset();
		}

		// 重新构建路径
		if (!compact) {
			// This dereferences `data`, so `data` must be non-null before this call.
			buildPath(data.northValues, targetPaths[0]);
			buildPath(data.southValues, targetPaths[1]);
			buildPath(data.totalValues, targetPaths[2]);
		}else {
			buildPath(data.northValues, targetPaths[0]);
			buildPath(data.southValues, targetPaths[1]);
			buildPath(data.totalValues, targetPaths[2]);
		}

		int index = -1;
		for (Path p : targetPaths) {
			index++;
			// `forceClosed` is false, so the length is that of the open polyline, which matches
			// what `updateProgress` draws.
			measures[index].setPath(p, false);
			lengths[index] = measures[index].getLength();
		}
	}

	public void drawLabel(Canvas canvas) {
		// Nothing is drawn when the data carries no date.
		if (TextUtils.isEmpty(data.date)) {
			return;
		}
		String text = data.date;
		paint.setTextSize(Theme.getDimm(R.dimen.S7) * Theme.UI_SCALE.getScale());
		paint.setColor(Theme.T3);
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);

		RectF rectF = new RectF();

		float left = this.bounds.left;
		// The box is centred on `bounds.centerY()` using the measured text height. `r.height() /
		// 2` is integer division.
		float top = this.bounds.centerY() - r.height() / 2;
		rectF.set(left, top, this.bounds.right, this.bounds.centerY() + r.height() / 2);
		DpUtil.drawTextInRect(canvas, text, paint, rectF, 4352, true);

	}

}
