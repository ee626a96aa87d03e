/*
 * Paints a filled triangle over the view's full size, choosing its colour from
 * ThemeAttrs.themeMode, then draws the TextView content on top; the path is rebuilt from the
 * current size on every frame.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.ThemeAttrs;

/**
 * 小三角，调用canvas类
 * 
 */
public class WhiteShanJiaoXing extends TextView {
	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();
	private boolean inverted = false;

	public WhiteShanJiaoXing(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = this.getWidth();
		height = this.getHeight();
		// Reset clears the previous frame's points from the reused path.
		path.reset();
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
		// Mode 0 gives white; every other mode gives the fixed colour literal.
		paint.setColor(ThemeAttrs.themeMode == 0 ? Color.WHITE: 0xff111112);
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}

}
