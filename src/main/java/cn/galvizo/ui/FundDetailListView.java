/*
 * A ListView that leaves a gesture to its children while the gesture is more horizontal than
 * vertical; intercept decisions go to the standard ListView logic only while accumulated vertical
 * travel is at least the horizontal travel.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class FundDetailListView extends ListView{
	private float x;
	private float y;
	private float totalY;
	private float totalX;
	public FundDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public FundDetailListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public FundDetailListView(Context context) {
		super(context);
	}
 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Travel totals restart on each down, so every gesture is judged on its own path.
			totalY = 0;
			totalX = 0;
			x = ev.getX();
			y = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			totalX += Math.abs(curX - x);
			totalY += Math.abs(curY - y);
			x = curX;
			y = curY;
			// Totals sum absolute step distances, so back-and-forth motion counts in full; e.g.
			// steps of 10 sideways and 4 down give 10 against 4, and the move is not intercepted.
			if (totalX > totalY) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
