/*
 * Draws a filled circle centred in the view, with a diameter equal to the view's shorter side;
 * setFlagColor changes the paint colour and requests a redraw.
 */
package cn.galvizo.monichaogu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorFlagView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private RectF box = new RectF();
	
	private int flagColor = 0xffff0000;
	
	public ColorFlagView(Context context) {
		super(context);
	}
	
	public ColorFlagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ColorFlagView(Context context, AttributeSet attrs, int flags) {
		super(context, attrs, flags);
	}
	
	public final void setFlagColor(int color) {
		flagColor = color;
		
		paint.setColor(flagColor);
		
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		
		// For example, a 40 by 30 view gives radius 15, centre (20, 15) and a box from (5, 0) to
		// (35, 30).
		int radius = Math.min(width, height) / 2;
		
		int x = width / 2;
		int y = height / 2;
		
		box.left = x - radius;
		box.top = y - radius;
		box.right = x + radius;
		box.bottom = y + radius;
		
		canvas.drawOval(box, paint);
	}
}
