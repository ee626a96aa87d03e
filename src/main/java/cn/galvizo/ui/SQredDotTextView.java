/*
 * A TextView that can overlay a small red dot near its right edge, toggled by setShowDot, which
 * also requests a redraw. init measures a fixed six-character sample at raw text size 18, and
 * onMeasure sizes both dimensions from that width rather than from the view's own text. onDraw
 * paints the text first and then the dot on top.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可显示提醒圆点的TextView
 *
 */
public class SQredDotTextView extends TextView {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();
	private Rect textBounds = new Rect();
	private float density;
	private int dotColor = Color.RED;
	private boolean showDot;
	private int textWidth = 0;

	public SQredDotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SQredDotTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(18);
		paint.getTextBounds("444448", 0, 6, textBounds);
		textWidth = textBounds.width();
		paint.setColor(dotColor);
	}

	public void setShowDot(boolean showDot) {
		this.showDot = showDot;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		final int width = resolveSize(textWidth, widthSpecMode, widthSpecSize);
		final int height = resolveSize(textWidth, heightSpecMode,
				heightSpecSize);
		setMeasuredDimension(width, height);
	}

	/**
	 * Resolves one dimension: AT_MOST caps twice the sample width at the spec size, UNSPECIFIED
	 * takes twice the width, and EXACTLY keeps the spec size. With a 60-pixel sample and AT_MOST
	 * 100, the result is 100.
	 */
	private static int resolveSize(float text, int mode, int size) {
		switch (mode) {
		case MeasureSpec.AT_MOST:
			size = (int) Math.min(text * 2, size);
			break;
		case MeasureSpec.UNSPECIFIED:
			size = (int) (text * 2);
			break;
		case MeasureSpec.EXACTLY:
			break;
		}
		return size;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!showDot) {
			return;
		}
		// At density 2.0 the dot box is 10x10 pixels, giving a radius of 5.
		int width = (int) (10 * density * 0.5);
		int height = (int) (10 * density * 0.5);

		int ra = Math.min(width, height) / 2;

		paint.measureText("条");
		// At density 2 the dot center is 6 pixels in from the right edge; with a 50-pixel height,
		// top is 25 - 20 + 5 = 10.
		int left = getWidth() - (int) (6 * density * 0.5);
		int top = getHeight() / 2 - height * 2 + 5;
		bounds.left = left - ra;
		bounds.top = top - ra;
		bounds.right = left + ra;
		bounds.bottom = top + ra;
		canvas.drawOval(bounds, paint);
	}

}
