/*
 * ScrollView that forwards each scroll change to registered listeners, passing only the new and
 * previous vertical offsets. Listeners are added through addScrollListener and are called in the
 * order they were added.
 */
package cn.galvizo.std.refreshloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RlmScrollView extends ScrollView {

	public RlmScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RlmScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RlmScrollView(Context context) {
		super(context);
	}

	/**
	 * 可以监听ScrollView滚动距离的事件监听器接口
	 */
	public interface OnScrollChangedListener {
		void onScroll(int scollY, int oldScorllY);
	}

	/**
	 * Held in an ArrayList, so a listener added twice is called twice per scroll.
	 */
	private List<OnScrollChangedListener> listeners =
			new ArrayList<OnScrollChangedListener>();

	/***
	 * 滚动时回调所有监听器
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base ScrollView handling runs before any listener is notified.
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener li : listeners) {
			li.onScroll(t, oldt);
		}
	}

	public final boolean addScrollListener(OnScrollChangedListener listener) {
		return listeners.add(listener);
	}

}
