/*
 * A HorizontalScrollView with both scroll bars hidden that reports its horizontal position to a
 * shared ScrollObserver whenever it scrolls. It registers with the observer when one is set and on
 * every attach, and unregisters on detach. scrollToPosition moves it without sending a report.
 */
package cn.galvizo.mncg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 图表的HorizontalScrollView自定义
 */
public class TableHorizontalScrollView extends HorizontalScrollView implements
		ScrollPositionable {
	private ScrollObserver observer;
	private boolean scrollNotifyEnabled = true;

	public TableHorizontalScrollView(Context context) {
		super(context);
		initScrollBars();
	}

	public TableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollBars();
	}

	public TableHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initScrollBars();
	}

	public void setObservable(ScrollObserver scrollObserver) {
		observer = scrollObserver;
		if (null != observer) {
			observer.register(this);
		}
	}

	/**
	 * 滚动条
	 */
	private void initScrollBars() {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers on attach because detaching unregisters, so a view that is re-attached
		// joins the observer again.
		if (null != observer) {
			observer.register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != observer) {
			observer.unregister(this);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (null != observer && scrollNotifyEnabled) {
			// Only the horizontal offset is reported, and only while notifications are enabled.
			observer.onScrolled(this, getScrollX());
		}
	}

	@Override
	public void scrollToPosition(int xpos) {
		// Notifications are turned off around scrollTo, so that a position applied from outside is
		// not reported back to the observer as a new scroll.
		scrollNotifyEnabled = false;
		scrollTo(xpos, 0);
		scrollNotifyEnabled = true;
	}
}
