/*
 * The view's colour is held in stateColor; setStateColor swaps it and redraws, while the text
 * stays white as set in init.
 */
package cn.galvizo.mncg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 自定义TextView, 内容框有个圆角矩形的彩色背景
 */
public class StatableTextView extends TextView {
	private int stateColor = 0xFF000000;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();
	/**
	 * Static, so it is shared by every instance and recomputed as 4 dp by each init; at density 2
	 * it is 8 px.
	 */
	private static float radius;

	public StatableTextView(Context context) {
		super(context);
		init();
	}

	public StatableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StatableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.FILL);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		radius = 4 * dm.density;
		
		setTextColor(Color.WHITE);
	}

	public void setStateColor(int stateColor) {
		this.stateColor = stateColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();

		// The shape is inset by 1 px on each side; a 100×40 view gets the box (1, 1, 99, 39).
		bounds.left = 1;
		bounds.top = 1;
		bounds.right = w - 1;
		bounds.bottom = h - 1;
		paint.setColor(stateColor);
		canvas.drawRoundRect(bounds, radius, radius, paint);
		
		// The background is drawn before super.onDraw so the text sits on top of it.
		super.onDraw(canvas);
	}
}
