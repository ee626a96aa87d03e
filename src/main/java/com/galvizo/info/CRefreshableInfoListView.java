/*
 * Wraps an information list in a pull-to-refresh container that scrolls vertically.
 * createRefreshableView builds the inner list; on API 9 and later it uses a subclass that reports
 * each overscroll to the library's OverscrollHelper along with the list's scrollable range.
 * isReadyForPullStart and isReadyForPullEnd read the inner list's adapter, child positions and
 * scroll offset to decide when a pull gesture may begin at the top or bottom.
 */
package com.galvizo.info;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import cn.galvizo.pf.R;
import cn.galvizo.widget.CInformationListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 支持拉动刷新的资讯列表
 *
 */
public class CRefreshableInfoListView extends PullToRefreshBase {

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		CInformationListView lv;
		// overScrollBy exists only from API 9 (GINGERBREAD), so older devices get the plain list
		// without overscroll forwarding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new OverScrollListView(context, attrs);
		} else {
			lv = new CInformationListView(context, attrs);
		}
		// The inner list always gets the same view id, R.id.scrollview.
		lv.setId(R.id.scrollview);
		return lv;
	}
	
	public CRefreshableInfoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CRefreshableInfoListView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}
	
	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}
	
	@TargetApi(9)
	final class OverScrollListView extends CInformationListView {

		public OverScrollListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);
			// The range passed is the first child's height minus the list's inner height, floored
			// at 0. For example, a child 1200 px tall in an 800 px list with 20 px top and bottom
			// padding gives 1200 - 760 = 440.
			com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(
					CRefreshableInfoListView.this, deltaX, scrollX, deltaY,
					scrollY, getChildCount() > 0 ? Math.max(0,
							getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0,
					isTouchEvent);

			// The overscroll result from the base list is returned unchanged; the helper call only
			// adds pull-to-refresh handling.
			return returnValue;
		}

	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = ((CInformationListView)getRefreshableView()).getChildAt(0);
		if (null != scrollViewChild) {
			// The end is reached once the list's scroll offset equals or exceeds the first child's
			// height minus this container's height; with no child it never reports ready.
			return ((CInformationListView)getRefreshableView()).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullStart() {
		boolean result = false;
		Adapter adapter = ((CInformationListView)getRefreshableView()).getAdapter();
		// A missing or empty adapter always allows a pull from the top.
		if (null == adapter || adapter.isEmpty()) {
            result = true;
        } else {

			// Only positions 0 or 1 qualify, and the first child's top must then be at or below
			// the list's own top for the pull to start.
			if (((CInformationListView)getRefreshableView()).getFirstVisiblePosition() <= 1) {
				View firstVisibleChild = ((CInformationListView)getRefreshableView()).getChildAt(0);
				if (firstVisibleChild != null) {
					result = firstVisibleChild.getTop() >= ((CInformationListView)getRefreshableView()).getTop();
				}
			}
		}
		return result;
	}
}
