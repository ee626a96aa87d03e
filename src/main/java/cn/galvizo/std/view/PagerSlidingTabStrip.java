/*
 * The selected index is kept from three sources: swipes through `indexListener`, and calls to
 * `selectTab` and `setCurSelectIndex`. `setViewPager` and `setOnPageChangeListener` keep the index
 * listener and one delegate attached to the current pager, detaching both from a replaced pager,
 * so the two may be called in either order. Tab side padding is stored in pixels and applied again
 * after each `notifyDataSetChanged`.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * The std.view tab strip: the level2 PagerSlidingTabStrip (one tab per page title, indicator line
 * under the current tab) plus the selected index, a page listener that the pager reports to, and
 * the tabs' side padding.
 */
public class PagerSlidingTabStrip extends cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip {

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int curSelectIndex;
    /**
     * -1 means no padding was set; `applyTabPadding` does nothing while it is negative.
     */
    private int tabPaddingLeftRight = -1;

    /**
     * Keeps `curSelectIndex` in step with swipes, not only with tab selection.
     */
    private final ViewPager.OnPageChangeListener indexListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            curSelectIndex = position;
        }
    };

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Detached from the old pager so a replaced pager no longer moves the index or calls the
        // delegate.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(indexListener);
            if (delegateListener != null) {
                this.pager.removeOnPageChangeListener(delegateListener);
            }
        }
        this.pager = pager;
        // Seeded from the pager, since no `onPageSelected` arrives for the page already showing.
        curSelectIndex = pager.getCurrentItem();
        pager.addOnPageChangeListener(indexListener);
        if (delegateListener != null) {
            pager.addOnPageChangeListener(delegateListener);
        }
        super.setViewPager(pager);
    }

    /**
     * The listener is told of the pager's page changes (scrolls, selection, scroll state).
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Before `setViewPager` this only stores the listener; `setViewPager` attaches it later.
        if (pager != null && delegateListener != null) {
            pager.removeOnPageChangeListener(delegateListener);
        }
        delegateListener = listener;
        if (pager != null && listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void init() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Padding is applied after the rebuild so the current tab views get it.
        applyTabPadding();
    }

    public int getCurSelectIndex() {
        return curSelectIndex;
    }

    public void setCurSelectIndex(int index) {
        curSelectIndex = index;
        selectTab(index);
    }

    @Override
    public void selectTab(int position) {
        curSelectIndex = position;
        super.selectTab(position);
    }

    /**
     * @param dp padding on both sides of each tab, in dp
     */
    public void setTabPaddingLeftRight(int dp) {
        // Example: 12dp at density 2 gives 24px.
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        applyTabPadding();
    }

    private void applyTabPadding() {
        // The first child is taken as the container of the tabs; nothing happens without it or
        // before padding is set.
        if (tabPaddingLeftRight < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Only left and right change; each tab keeps its top and bottom padding.
            tab.setPadding(tabPaddingLeftRight, tab.getPaddingTop(), tabPaddingLeftRight, tab.getPaddingBottom());
        }
    }
}
