/*
 * ListView whose rows scroll sideways together. The shared ScrollInfos given through
 * setScrollInfos is passed on to the adapter, and scrollToOffset moves every HView listed in it to
 * one offset and records that offset. setScrollInfos has to run before setAdapter, since
 * setAdapter hands over whatever the field holds at that moment.
 */
package cn.galvizo.hvscroll.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.hvscroll.ScrollableView;

public class HScrollListView extends ListView implements ScrollableView {
    private HScrollListAdapter listAdapter;
    private ScrollInfos scrollInfos;

    public HScrollListView(Context context) {
        super(context);
    }

    public HScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollToOffset(int offset) {
        // Moves only views already registered in scrollInfos.views. The stored scrollX keeps the
        // offset available to every reader of the shared ScrollInfos.
        for (HView view : scrollInfos.views) {
            view.scrollTo(offset, 0);
        }
        scrollInfos.scrollX = offset;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cast accepts only an HScrollListAdapter; any other ListAdapter throws
        // ClassCastException before the list is set.
        listAdapter = (HScrollListAdapter) adapter;
        listAdapter.setScrollInfos(scrollInfos);
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }

}
