/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side. Until
 * setColor is called, the paint keeps its default color.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorFlagView extends View{
	// 区域画笔
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//区域画笔
	private RectF rect = new RectF();
	private int color = 0;

	public ColorFlagView(Context context)
	{
		super(context);
	}

	public ColorFlagView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ColorFlagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The radius is half the shorter side. For example, 100x60 gives r = 30 and a 60x60
		// bounding square from (20,0) to (80,60), so the oval is always a circle that fits.
		int r = Math.min(width, height)/2;
		int cx = width/2;
		int cy = height/2;

		rect.left = cx - r;
		rect.top = cy - r;
		rect.right = cx + r;
		rect.bottom = cy + r;

		canvas.drawOval(rect, paint);

	}


	public void setColor(int color)
	{
		this.color = color;
		paint.setColor(color);
		// Without invalidate, the new color would only appear at the next redraw the system
		// happens to make.
		invalidate();
	}
}
