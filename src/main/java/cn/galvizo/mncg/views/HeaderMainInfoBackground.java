/*
 * Draws the largest circle that fits the view's measured size, centred in the view, in
 * anti-aliased white.
 */
package cn.galvizo.mncg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HeaderMainInfoBackground extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rf = new RectF();

	public HeaderMainInfoBackground(Context context) {
		super(context);
		initPaint();
	}

	public HeaderMainInfoBackground(Context context, AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}

	public HeaderMainInfoBackground(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint.setColor(Color.WHITE);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// For a 200×120 view, r = 60 and the centre is (100, 60), so the oval's bounds are 40..160
		// by 0..120, which gives a circle.
		int r = Math.min(w, h) / 2;
		int cx = w / 2;
		int cy = h / 2;
		rf.left = cx - r;
		rf.top = cy - r;
		rf.right = cx + r;
		rf.bottom = cy + r;
		canvas.drawOval(rf, paint);
	}
}
