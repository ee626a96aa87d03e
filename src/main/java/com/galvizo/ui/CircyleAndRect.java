/*
 * Paints a filled capsule behind a RelativeLayout's children: two circles with diameter equal to
 * the height at both ends, joined by a rectangle between their centres. setWillNotDraw(false) in
 * each constructor makes the ViewGroup call onDraw at all. The geometry is recomputed on every
 * layout.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircyleAndRect extends RelativeLayout {
	
	private Paint paint = new Paint();
	private int width = 0;
	private int height = 0;
	private int rightCircleX = 0;
	private int heightCopy = 0;
	private RectF rect = new RectF();
	
	public CircyleAndRect(Context context) {
		super(context);
		setWillNotDraw(false);
	}
	public CircyleAndRect(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}
	
	public CircyleAndRect(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = this.getWidth();
		height = this.getHeight();
		
		// For example, width 200 and height 40 give circles centred at x 20 and 180 with radius
		// 20, and a rectangle from x 20 to 180.
		rightCircleX = width-height/2;
		heightCopy = height;
		
		rect.right = width-height/2;
		rect.bottom = height;
		rect.top = 0;
		rect.left = height/2;

		paint.setColor(0xFFF5380A);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        //圆的直径=this高
        //画左边圆
        canvas.drawCircle(height/2, height/2, height/2, paint);
        //画右边圆
        canvas.drawCircle(rightCircleX, height/2, height/2, paint);

        canvas.drawRect(rect, paint);
	}
}
