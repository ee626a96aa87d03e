/*
 * A vertical list that shares scroll gestures with a scrolling parent: on a down event it claims
 * the touch unless both the first and last items are fully visible, and during the gesture it
 * hands control back once either end is reached. Both checks cast the layout manager to
 * LinearLayoutManager, so any other manager throws ClassCastException.
 */
package cn.galvizo.level2.main.master.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 垂直滚动的RecyclerView
 * 根据触摸位置和当前所在列表位置控制当前RV滚动还是父View滚动
 */
public class GpcRecyclerView extends RecyclerView {
    public GpcRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GpcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpcRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 触摸点在视图外，或列表首项已完全可见时返回true
    public boolean hasHiddenTop(float x, float y) {
        boolean result = x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
        if (result) {
            // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible, which
            // also counts as the top here.
            return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 0;
        }
        return true;
    }

    public boolean isAtBottom(float x, float y) {
        boolean result = x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
        if (result) {
            int position = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            // With 10 items the last index is 9; any smaller last fully visible position means
            // rows remain below, so false.
            if (getAdapter().getItemCount() - 1 > position) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!(hasHiddenTop(e.getX(), e.getY()) && isAtBottom(e.getX(), e.getY()))) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the down event sets the flag; it lasts for the gesture until onTouchEvent
                // releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isAtBottom(e.getX(), e.getY())) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (hasHiddenTop(e.getX(), e.getY())) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(e);
    }
}
