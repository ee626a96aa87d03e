/*
 * Paints a filled triangle over the view's full size in the themed triangle colour, then lets
 * TextView draw its content on top. The path is rebuilt from the current size in every onDraw, so
 * the shape follows resizes.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

/**
 * 小三角，调用canvas类
 * 
 */
public class ShanJiaoXing extends TextView {

	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();
	private boolean inverted = false;

	public ShanJiaoXing(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// The Path field is reused across frames and must be reset before new points are added.
		path.reset();
		// Upright: base on the bottom edge, apex at top centre; inverted: base on the top edge,
		// apex at bottom centre.
		if (!inverted) {
			path.moveTo(0, height);
			path.lineTo(width / 2, 0);
			path.lineTo(width, height);
		} else {
			path.moveTo(0, 0);
			path.lineTo(width, 0);
			path.lineTo(width / 2, height);
		}
		path.close();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ColorResolver.getColor(getContext(),
				ThemeAttrs.ColorIds.triangleFill));
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}

}
