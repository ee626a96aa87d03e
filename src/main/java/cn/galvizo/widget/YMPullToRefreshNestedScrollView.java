package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galvizo.pf.R;

/**
 * Pull-to-refresh container whose refreshable view is a CNestedScrollView (the quote screens'
 * page). Pulls run vertically only: from the top when the page is scrolled to its start, and from
 * the end when it is scrolled to its end.
 */
public class YMPullToRefreshNestedScrollView extends PullToRefreshBase<CNestedScrollView> {

    public YMPullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public YMPullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YMPullToRefreshNestedScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected CNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        CNestedScrollView scrollView = new CNestedScrollView(context, attrs);
        // Android saves and restores a view's scroll state only when the view has an id.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = getRefreshableView().getChildAt(0);
        return child != null && getRefreshableView().getScrollY() >= (child.getHeight() - getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }
}
