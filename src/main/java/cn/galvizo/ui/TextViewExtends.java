/*
 * A TextView that draws a 2-pixel blue underline across its full width near the bottom edge.
 * onLayout caches the size for onDraw, which paints the text first and then the line.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewExtends extends TextView {

	public TextViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewExtends(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private Paint paint = new Paint();
	private int width=0,height=0;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = getWidth();
		height = getHeight();
		paint.setAntiAlias(true);// 抗锯齿
		

	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setColor(0xff448fef);
		paint.setStrokeWidth(2);
		
		// The stroke is centered on y = height-2, so a 2-pixel line covers roughly rows height-3
		// to height-1 and stays inside the view.
		canvas.drawLine(0, height-2, width, height-2, paint);
	}

}
