/*
 * Reports each horizontal scroll change to a single listener as exactly one of three events: left
 * end, right end, or in between. The right end is found from the first child's width.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that tells its listener when it reaches the left or the right end, and
 * when it scrolls in between.
 */
public class YMHorizontalScrollView extends HorizontalScrollView {

	public interface OnScrollChangedListener {
		void onScrollToRight();

		void onScrollToLeft();

		void onScroll();
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public YMHorizontalScrollView(Context context) {
		super(context);
	}

	public YMHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YMHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Without a listener the view still scrolls; only the reporting is skipped.
		if (mOnScrollChangedListener == null) {
			return;
		}
		View child = getChildCount() > 0 ? getChildAt(0) : null;
		// The left end is checked first, so content no wider than the view, where l stays 0,
		// reports onScrollToLeft and never onScrollToRight.
		if (l <= 0) {
			mOnScrollChangedListener.onScrollToLeft();
		} else if (child != null && l + getWidth() >= child.getWidth()) {
			mOnScrollChangedListener.onScrollToRight();
		} else {
			mOnScrollChangedListener.onScroll();
		}
	}
}
