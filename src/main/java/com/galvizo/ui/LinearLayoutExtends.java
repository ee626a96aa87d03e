/*
 * A FrameLayout that draws a thin vertical line through its horizontal centre: an upper segment
 * from topY to mid-height and, when drawBottomLine is set, a lower one down to the bottom. Callers
 * may change the public fields, and changes take effect on the next draw.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LinearLayoutExtends extends FrameLayout {

	public int segments = 4;
	public int height = 0;//图的高度
	public float centerX = 0; //竖线的X坐标
	public Paint linePaint = new Paint();//绘制竖线的画笔实例
	public boolean drawBottomLine = true;//是否绘制下方的竖线
	public int topY = 0;//上边竖线的起点Y坐标

	private int lineColor = 0xffe1e1e1;
	
	public LinearLayoutExtends(Context context) {
		super(context);
	}

	public LinearLayoutExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		height = this.getHeight();
		
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.5f);
		
		centerX = 0;
		// Integer division, so a width of 101 gives x = 50. This is recomputed on every layout,
		// overwriting any value a caller set.
		centerX = this.getWidth() / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		linePaint.setColor(this.lineColor);
		//绘制图形上面的竖线部分
		canvas.drawLine(centerX, topY, centerX, height*1/2, linePaint);
		//绘制图形下面的竖线部分
		if(drawBottomLine) {
			canvas.drawLine(centerX, height/2, centerX, height, linePaint);
		}
	}

}
