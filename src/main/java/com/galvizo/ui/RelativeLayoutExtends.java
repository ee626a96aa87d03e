/*
 * Draws a RelativeLayout with a vertical divider line at a fixed x offset in the theme's accent
 * divider colour. Each layout pass refreshes the height, colour and offset; onDraw then draws from
 * the top to two thirds of the height and, when extendLine is set, from the middle to the bottom.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.pf.R;

public class RelativeLayoutExtends extends RelativeLayout {

	public int lineCount = 4;
	public int layoutHeight = 0;
	public float lineX = 0;
	public boolean extendLine = true;
	public Paint linePaint = new Paint();

	public RelativeLayoutExtends(Context context) {
		super(context);
	}

	public RelativeLayoutExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutExtends(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutHeight = this.getHeight();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(3.5f);
		// getColor returns a colour value, which is set on the paint directly despite the name
		// colrId.
		int colrId = ColorResolver
				.getColor(this.getContext(), ThemeAttrs.AccentColorIds.dividerLine);
		linePaint.setColor(colrId);
		lineX = 0;
		// The x position comes from a dimension resource, already in pixels from getDimension.
		lineX = getResources().getDimension(
				R.dimen.sonierexport_top_gray_cricyle_fill_offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: at height 300 the first segment runs 0 to 200 and the second 150 to 300, so
		// with extendLine the line covers the full height; integer division rounds a height of 301
		// down to 200 and 150.
		canvas.drawLine(lineX, 0, lineX, layoutHeight * 2 / 3, linePaint);
		if (extendLine) {
			canvas.drawLine(lineX, layoutHeight / 2, lineX, layoutHeight,
					linePaint);
		}
	}

}
