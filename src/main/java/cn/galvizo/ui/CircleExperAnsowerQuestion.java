/*
 * Draws a filled circle in the theme's main color at the view's top-left corner, with a diameter
 * equal to the view height. onLayout caches the size and requests a redraw, and onDraw reads the
 * cached height, so a draw before the first layout uses a height of 0.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;

public class CircleExperAnsowerQuestion extends View {

	private Paint paint = new Paint();
	private RectF bounds = new RectF();
	private int width=0,height=0;

	public CircleExperAnsowerQuestion(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleExperAnsowerQuestion(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = getWidth();
		height = getHeight();
		bounds.bottom = getBottom();
		bounds.right = getRight();
		bounds.left = getLeft();
		bounds.top = getTop() ;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(ThemeUtil.themeColor(getContext(), ResIds.ThemeColorIds.mainColor));
		// Center and radius all come from height/2, so a 40-pixel-tall view gets a circle centered
		// at (20, 20) with radius 20.
		canvas.drawCircle(height/2,height/2, height/2, paint);
	}
}
