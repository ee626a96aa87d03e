/*
 * A TextView that fills a six-sided shape with pointed left and right ends behind its text, using
 * the theme fill color.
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

public class DuoBianXing extends TextView{

	
	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint() ;
	private Path path = new Path();
	
	public DuoBianXing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		width = this.getWidth();
		height = this.getHeight();
		
		// Left padding sets how far each pointed end reaches inward, on both sides.
		int w = this.getPaddingLeft();
		
		//(0,height/2)--(w,height)--(width-w,height)--(width,height/2)--(width-w,0)--(w,0)封闭多边形
		path.reset();
		path.moveTo(0,height/2);//(0,height/2)
		path.lineTo(w,height);
		// width+w-2*w equals width-w. For example, width 100, height 40 and padding 10 give
		// vertices (0,20), (10,40), (90,40), (100,20), (90,0), (10,0).
		path.lineTo(width+w-2*w,height);
		path.lineTo(width,height/2);
		path.lineTo(width-w,0);
		path.lineTo(w,0);
		path.close();
		
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		
		paint.setColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.ColorIds.fillColor));
		
		canvas.drawPath(path, paint);
        // Text is drawn last so it sits on top of the shape.
        super.onDraw(canvas);
	}
}
