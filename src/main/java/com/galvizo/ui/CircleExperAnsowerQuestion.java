/*
 * Draws one filled circle whose diameter equals the view height, touching the left, top and bottom
 * edges. Its accent color is resolved from the theme on every draw, and layout records the size
 * and requests a redraw.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

public class CircleExperAnsowerQuestion extends View {
	
	private Paint paint = new Paint();
	private RectF bounds = new RectF();
	private int width = 0;
	private int height = 0;

	public CircleExperAnsowerQuestion(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public CircleExperAnsowerQuestion(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CircleExperAnsowerQuestion(Context context) {
		super(context);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		width = getWidth();
		height = getHeight();
		
		bounds.bottom = getBottom();
		bounds.right = getRight();
		bounds.left = getLeft();
		bounds.top = getTop();
		
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(ColorResolver.resolveColor(getContext(),ThemeAttrs.AccentColorIds.accentColor));
		// Integer division: a height of 41 gives center (20, 20) and radius 20.
		canvas.drawCircle(height/2, height/2, height/2, paint);
	}
}
