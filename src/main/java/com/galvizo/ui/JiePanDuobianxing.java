/*
 * A TextView that fills a right-pointing arrow shape, square on the left, behind its text in the
 * theme fill color.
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

public class JiePanDuobianxing extends TextView {

	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();

	public JiePanDuobianxing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = this.getWidth();
		height = this.getHeight();

		// Right padding sets the depth of the point. For example, width 100, height 40 and padding
		// 12 give vertices (0,40), (88,40), (100,20), (88,0), (0,0).
		int w = this.getPaddingRight();

		path.reset();
		path.moveTo(0, height);
		path.lineTo(width - w, height);
		path.lineTo(width, height / 2);
		path.lineTo(width - w, 0);
		path.lineTo(0, 0);
		path.close();

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		paint.setColor(ColorResolver.resolveColor(getContext(),
				ThemeAttrs.ColorIds.fillColor));
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}
}
