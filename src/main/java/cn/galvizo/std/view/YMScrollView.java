/*
 * A ScrollView that, on each scroll change, sets the public subtitleReached flag; it turns true
 * once the scroll offset comes within 10 pixels of the top of a subtitle view looked up by id. The
 * lookup is retried until the view is found, and the flag updates only while a ScrollListener is
 * set, although that interface declares no methods.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.galvizo.pf.R;

/** 记录是否滚动到副标题位置的滚动视图 */
public class YMScrollView extends ScrollView {
	public boolean subtitleReached; //是否到达滚动目标位置
	private View subtitleView;// 副标题视图，滚动目标
	private ScrollListener scrollListener;

	public YMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YMScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (subtitleView == null) {
			subtitleView = findViewById(R.id.e_curbtnsubtitle);
		}

		if (subtitleView != null && scrollListener != null) {
			// With the subtitle's top at 500, the flag turns true once t reaches 490.
			if (subtitleView.getTop() - 10 <= t) { // 10 像素容差
				subtitleReached = true;
			} else {
				subtitleReached = false;
			}
		}
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/** 滚动监听 */
	public interface ScrollListener {

	}
}
