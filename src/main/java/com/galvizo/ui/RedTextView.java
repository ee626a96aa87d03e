/*
 * Draws a TextView that adds a small red dot near its top right corner when the package-private
 * showBadge flag is set.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class RedTextView extends TextView {
	private int viewWidth = 0;
	private int viewHeight = 0;
	private Paint dotPaint = new Paint();

	boolean showBadge = false;

	public RedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (showBadge) {
			viewWidth = getWidth();
			viewHeight = getHeight();
			dotPaint.setAntiAlias(true);
			dotPaint.setStyle(Paint.Style.FILL);
			dotPaint.setColor(0xffff2234);
			// The dot's centre sits a quarter of the width in from the right and 4 px down with a
			// 4 px radius, so it touches the top edge; a change to showBadge shows on the next
			// draw.
			canvas.drawCircle(viewWidth - viewWidth / 4, 4, 4, dotPaint);
		}
	}

}
