// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper on android.support, not served by any registry): small working subset.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Item touch listener of a RecyclerView whose adapter is a BaseQuickAdapter: a tap on a view added
 * with addOnClickListener reports a child click, any other tap an item click (long presses alike).
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            this.recyclerView = rv;
            this.baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new ItemTouchHelperGestureListener());
        } else if (recyclerView != rv) {
            this.recyclerView = rv;
            this.baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new ItemTouchHelperGestureListener());
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null || baseQuickAdapter == null) {
                return false;
            }
            BaseViewHolder vh = (BaseViewHolder) recyclerView.getChildViewHolder(child);
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            if (position < 0 || position >= baseQuickAdapter.getData().size()) {
                return false;
            }
            View hit = findChild(vh, vh.getChildClickViewIds(), e);
            if (hit != null) {
                onItemChildClick(baseQuickAdapter, hit, position);
            } else {
                onItemClick(baseQuickAdapter, child, position);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null || baseQuickAdapter == null) {
                return;
            }
            BaseViewHolder vh = (BaseViewHolder) recyclerView.getChildViewHolder(child);
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            if (position < 0 || position >= baseQuickAdapter.getData().size()) {
                return;
            }
            View hit = findChild(vh, vh.getItemChildLongClickViewIds(), e);
            if (hit != null) {
                onItemChildLongClick(baseQuickAdapter, hit, position);
            } else {
                onItemLongClick(baseQuickAdapter, child, position);
            }
        }
    }

    private View findChild(BaseViewHolder vh, Set<Integer> ids, MotionEvent e) {
        int[] rvLoc = new int[2];
        recyclerView.getLocationOnScreen(rvLoc);
        float rawX = rvLoc[0] + e.getX();
        float rawY = rvLoc[1] + e.getY();
        for (Integer id : ids) {
            View v = vh.itemView.findViewById(id);
            if (v != null && v.isShown() && inRange(v, rawX, rawY)) {
                return v;
            }
        }
        return null;
    }

    private static boolean inRange(View v, float x, float y) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return x >= loc[0] && x <= loc[0] + v.getWidth() && y >= loc[1] && y <= loc[1] + v.getHeight();
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
