/*
 * Draws a dashed horizontal line along the top edge of the view, inset 10 px from each side, in a
 * color taken from the theme. Only the XML constructor exists, so the view is always created with
 * attributes.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

public class DashLineHoreazontal extends View {
	private final String namespaceUri = "http://namespace.example";
	Paint paint;

	public DashLineHoreazontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getMeasuredWidth();
		getMeasuredHeight();
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(ColorResolver.resolveThemeColor(ThemeAttrs.ColorIds.dashLineColor)));

		Path path = new Path();
		path.moveTo(10, 0);
		path.lineTo(w-10, 0);
		// Dashes run 5 px on and 5 px off, shifted by one pixel.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5,5,5,5},1);
		paint.setPathEffect(dashPathEffect);
		canvas.drawPath(path, paint);
	}
}
