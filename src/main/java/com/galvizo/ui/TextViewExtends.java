/*
 * A TextView that draws a fixed-colour 2 px line along its bottom over the text, positioned from
 * the size cached at each layout.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewExtends extends TextView {

	private Paint paint = new Paint();

	private int width = 0;
	private int height = 0;

	public TextViewExtends(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextViewExtends(Context context) {
		super(context);
	}

	public TextViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cached for onDraw, so the line tracks the size from the latest layout pass.
		width = this.getWidth();
		height = this.getHeight();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xff448fef);
		paint.setStrokeWidth(2);
		// The stroke is centred 2 px above the bottom, so with width 2 it covers the band from 3
		// px to 1 px above the bottom edge.
		canvas.drawLine(0, height - 2, width, height - 2, paint);
	}
}
