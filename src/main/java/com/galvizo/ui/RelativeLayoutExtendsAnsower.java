/*
 * Draws a RelativeLayout with a vertical divider at an x offset taken from a dimension resource,
 * coloured with the theme's accent divider colour. onLayout stores the height, paint colour and
 * offset on every pass, and onDraw draws the upper two thirds of the line, plus the lower half
 * when extendLine is true.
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

public class RelativeLayoutExtendsAnsower extends RelativeLayout {

	public int lineCount = 4;
	public int layoutHeight = 0;
	public float lineX = 0;
	public boolean extendLine = true;
	public Paint linePaint = new Paint();

	public RelativeLayoutExtendsAnsower(Context context) {
		super(context);
	}

	public RelativeLayoutExtendsAnsower(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutExtendsAnsower(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutHeight = this.getHeight();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(3.5f);
		int colrId = ColorResolver
				.getColor(this.getContext(), ThemeAttrs.AccentColorIds.dividerLine);
		linePaint.setColor(colrId);
		// getDimension returns pixels, so lineX is a pixel x offset refreshed on every layout.
		lineX = getResources().getDimension(
				R.dimen.sonierexport_top_gray_cricyle_fill_offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The two segments overlap between half and two thirds of the height; with extendLine
		// false the line stops at two thirds, for example at 200 px in a 300 px layout.
		canvas.drawLine(lineX, 0, lineX, layoutHeight * 2 / 3, linePaint);
		if (extendLine) {
			canvas.drawLine(lineX, layoutHeight / 2, lineX, layoutHeight,
					linePaint);
		}

	}

}
