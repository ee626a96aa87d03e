package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A ViewPager that claims the touch stream from a set parent on ACTION_DOWN, so that container
 * cannot take over the gesture. It hands the stream back on up, cancel or outside.
 */
public class YMInterceptViewPage extends ViewPager {

	public static final int fixedCount = 6;

	public YMInterceptViewPage(Context context) {
		super(context);
	}

	public YMInterceptViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float xDistance, yDistance, xLast, yLast;
	private float xFast, yFast, fTop, fBottom;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// Until setParent is called, this returns false without asking ViewPager, so the pager
		// never intercepts touches.
		if (parent == null) {
			return result;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xFast = ev.getX();
			yFast = ev.getY();
			// Disallow ScrollView to intercept touch events.
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			// Allow ScrollView to intercept touch events.
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		}
		// Let the ViewPager decide whether to intercept.
		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public boolean onInterceptHoverEvent(MotionEvent ev) {
		boolean result = false;
		if (parent == null) {
			return result;
		}
		// Hover events get the same parent toggling as touches.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Disallow ScrollView to intercept touch events.
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			// Allow ScrollView to intercept touch events.
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Let the ViewPager decide whether to intercept.
		result = super.onInterceptHoverEvent(ev);
		return result;
	}

	// Container whose touch interception is toggled; nothing is intercepted while unset.
	private ViewGroup parent;

	/**
	 * Pass the ancestor whose interception should be blocked while this pager is touched.
	 */
	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}
}
