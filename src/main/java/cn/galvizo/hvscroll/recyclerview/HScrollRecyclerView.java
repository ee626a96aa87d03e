/*
 * RecyclerView with a vertical LinearLayoutManager whose rows share one horizontal offset. The
 * ScrollInfos from setScrollInfos is passed to the adapter in setAdapter. scrollToOffset moves
 * every registered HView and records the offset in that ScrollInfos. setScrollInfos must therefore
 * come before setAdapter.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.binding.MultiTypeListAdapter;

import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.hvscroll.ScrollableView;

public class HScrollRecyclerView extends RecyclerView implements ScrollableView {
    private RecyclerView.Adapter recyclerAdapter;
    private ScrollInfos scrollInfos;

    public HScrollRecyclerView(Context context) {
        super(context);
        initLayout();
    }

    public HScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // Each constructor installs this; LinearLayoutManager defaults to vertical orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public void scrollToOffset(int offset) {
        for (HView view : scrollInfos.views) {
            view.scrollTo(offset, 0);
        }
        // Stored so that rows bound afterwards, which read scrollX, start at this offset instead
        // of zero.
        scrollInfos.scrollX = offset;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerAdapter = adapter;
        // Adapters of other types are attached without a ScrollInfos. An HScrollRecyclerAdapter
        // also receives this view's context.
        if (recyclerAdapter instanceof HScrollRecyclerAdapter) {
            ((HScrollRecyclerAdapter) recyclerAdapter).setScrollInfos(scrollInfos);
            ((HScrollRecyclerAdapter) recyclerAdapter).setContext(getContext());
        } else if (recyclerAdapter instanceof MultiTypeListAdapter) {
            ((MultiTypeListAdapter) recyclerAdapter).setConfig(scrollInfos);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }

}
