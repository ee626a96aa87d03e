/*
 * Paints a filled pill shape in a fixed orange-red behind the layout's children: two circles as
 * tall as the view, one at each end, joined by a rectangle. onLayout computes the geometry and
 * configures the paint. Calling setWillNotDraw(false) in both constructors is what lets this
 * layout's onDraw run.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircyleAndRect extends RelativeLayout {

	private Paint paint = new Paint();
	private int width=0,height=0;
	private int rightCircleX = 0,size = 0;
	private RectF rect = new RectF();

	public CircyleAndRect(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(false);
	}

	public CircyleAndRect(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		width = getWidth();
		height = getHeight();
		// For a 200x40 view, the right circle centers at x=180 and the rectangle spans x 20 to
		// 180, meeting both circle centers.
		rightCircleX = width - height/2;
		size = height;

		rect.right = width - height/2;
		rect.bottom = height;
		rect.top = 0;
		rect.left = height/2;

		paint.setColor(0xfff5380a);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		canvas.drawCircle(height/2,height/2, height/2, paint);
		canvas.drawCircle(rightCircleX,height/2, height/2, paint);
		canvas.drawRect(rect, paint);
	}
}
