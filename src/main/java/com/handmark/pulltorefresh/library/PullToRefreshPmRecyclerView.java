/*
 * Wraps an HScrollRecyclerView in the pull-to-refresh base so that only a pull from the start,
 * vertically, can begin a refresh. Pulling stays off until setPull(true) is called. After that,
 * isReadyForPullStart allows a pull when the list is empty, or when the first adapter item is the
 * first child and its top has not scrolled above the list's top.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.pf.R;

public class PullToRefreshPmRecyclerView extends PullToRefreshBase {
    /**
     * Gate for pull-from-start: while false (the default), isReadyForPullStart returns false
     * whatever the scroll position.
     */
    private boolean pull;
    public PullToRefreshPmRecyclerView(Context context) {
        super( context );
    }

    public PullToRefreshPmRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshPmRecyclerView(Context context, Mode mode,
                                       AnimationStyle style) {
        super(context, mode, style);
    }

    public PullToRefreshPmRecyclerView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        HScrollRecyclerView recyclerView = new HScrollRecyclerView( context, attrs );
        // A fixed id is given to the inner list.
        recyclerView.setId( R.id.hs_recycler_view );
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The end edge never reports ready, so a pull from the bottom is never started here.
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter adapter = ((HScrollRecyclerView) getRefreshableView()).getAdapter();
        if (pull){
            // A null adapter or zero items counts as being at the top, so an empty list can still
            // be pulled.
            if (adapter == null || adapter.getItemCount() == 0) {
                return true;
            } else if (getFirstVisiblePosition() == 0) {
                // Child 0 is known to exist here because getFirstVisiblePosition returned 0 rather
                // than -1.
                return ((HScrollRecyclerView) mRefreshableView).getChildAt(0).getTop() >= ((HScrollRecyclerView) mRefreshableView).getTop();
            }
        }
        return false;
    }
    private int getFirstVisiblePosition() {
        // Stays -1 when the list has no attached children, which never equals 0 in the caller.
        int firstVisiblePosition = -1;
        View firstVisibleChild = ((HScrollRecyclerView) mRefreshableView).getChildAt(0);
        if (firstVisibleChild != null) {
            firstVisiblePosition = ((HScrollRecyclerView) mRefreshableView).getChildPosition(firstVisibleChild);
        }
        return firstVisiblePosition;
    }

    public void setPull(boolean pull) {
        this.pull = pull;
    }

}
