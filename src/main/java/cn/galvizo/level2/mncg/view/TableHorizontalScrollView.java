/*
 * Horizontal scroll view without scroll bars that keeps several table rows at the same horizontal
 * offset. Its own scroll changes are sent through a shared IntObserverList, and offsets received
 * from that list are applied with scrollTo without being sent again. For example, if one row
 * scrolls to 120, the other rows receive 120 and call scrollTo(120, 0).
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import cn.galvizo.level2.mncg.utils.IntObserver;
import cn.galvizo.level2.mncg.utils.IntObserverList;

public class TableHorizontalScrollView extends HorizontalScrollView implements IntObserver {
    private IntObserverList observable;

    /**
     * Cleared only while onIntChanged applies an offset received from another row.
     */
    private boolean scrollNotifyEnabled = true;

    public TableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TableHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableScrollBars();
    }

    private void disableScrollBars() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (observable != null && scrollNotifyEnabled) {
            // Only the horizontal offset is shared.
            observable.notifyOthers(this, getScrollX());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (observable != null) {
            observable.addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observable != null) {
            observable.removeObserver(this);
        }
    }

    @Override
    public void onIntChanged(int data) {
        // sync to the shared offset without echoing it back to the observers
        scrollNotifyEnabled = false;
        // View.scrollTo calls onScrollChanged synchronously when the offset changes, so the flag
        // must be off during this call to stop the row from broadcasting again.
        this.scrollTo(data, 0);
        scrollNotifyEnabled = true;
    }

    public void setObservable(IntObserverList observable) {
        // Leaves the previous list first, then registers now only if already attached to a window;
        // otherwise onAttachedToWindow registers it.
        if (this.observable != null) {
            this.observable.removeObserver(this);
        }
        this.observable = observable;
        if (observable != null && getWindowToken() != null) {
            observable.addObserver(this);
        }
    }
}
