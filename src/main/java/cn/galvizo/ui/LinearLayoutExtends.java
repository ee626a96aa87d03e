/*
 * Draws a vertical gray line through the horizontal center of the frame, from the public top
 * offset down to mid-height and, when drawBottom is set, on to the bottom. onLayout caches the
 * height and center x that onDraw reads. The public fields are read at draw time, so changes show
 * on the next redraw.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LinearLayoutExtends extends FrameLayout {

	public int segments = 4;

	/**
	 * 父窗口大小
	 */
	public int height = 0;
	
	/**
	 * 竖线的x坐标
	 */
	public float centerX = 0f;
	public Paint paint = new Paint();
	public boolean drawBottom = true;
	public int top = 0;
	
	private int lineColor = 0xffe1e1e1;
	

	public LinearLayoutExtends(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		height = getHeight();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setStrokeWidth(1.5f);
		centerX = 0;
		centerX = getWidth() / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(lineColor);
		// height * 1 / 2 is integer halving, so a 101-pixel height ends the first segment at 50.
		canvas.drawLine(centerX, top, centerX, height * 1 / 2, paint);
		if (drawBottom)
			canvas.drawLine(centerX, height / 2, centerX, height, paint);
	}
}
