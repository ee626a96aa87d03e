/*
 * Lays out its children as a CoordinatorLayout while keeping one horizontal scroll offset shared
 * by every ScrollableView below it, with a ScrollHelper doing the work. Each constructor creates
 * the helper and a hierarchy listener. The listener registers each added child together with the
 * subtree it already has. Touch events go to the helper only when they land inside a registered
 * child; other touches take the normal CoordinatorLayout path. onMeasure feeds the measured width
 * into the scroll range, and computeScroll lets the helper step flings and edge snaps.
 */
package cn.galvizo.hvscroll.scroll;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.hvscroll.CellInitializable;
import cn.galvizo.hvscroll.CellSpec;

import java.util.List;

@Deprecated
public class CoorScrollView extends CoordinatorLayout {
    private ScrollHelper helper;

    /**
     * Runs last in every constructor; every other method dereferences helper, so none of them may
     * be called before this.
     */
    private void setup() {
        helper = new ScrollHelper(this);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                helper.registerChild(child);
            }

            // Removed views are not taken out of the helper's list, so they keep receiving offsets
            // and hit tests.
            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    /**
     * Depth first, visiting the view before its children, so nested CellInitializable views at any
     * depth reload their cells.
     */
    public void initChildren(View view) {
        if (view instanceof CellInitializable) {
            ((CellInitializable) view).loadCells();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                initChildren(child);
            }
        }
    }

    @Override
    public void computeScroll() {
        helper.computeScroll();
    }

    /**
     * The helper reads these lists only at the next measure pass, and nothing here requests one.
     */
    public void setItems(List<CellSpec> items, List<CellSpec> scrollItems) {
        helper.getScrollInfo().specs = items;
        helper.getScrollInfo().scrollSpecs = scrollItems;
    }

    public void setScrollItems(List<CellSpec> left, List<CellSpec> right) {
        helper.getScrollInfo().leftSpecs = left;
        helper.getScrollInfo().rightSpecs = right;
        // Resets the shared offset, then reloads cells across the whole subtree so they build from
        // the new lists.
        helper.getScrollInfo().scrollX = 0;
        initChildren(this);
    }

    public ScrollHelper getScrollHelper() {
        return helper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!helper.isTouchInChildren(event.getX(), event.getY())) {
            return super.onInterceptTouchEvent(event);
        }

        return helper.handleInterceptTouch(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        helper.updateScrollRange(getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!helper.isTouchInChildren(event.getX(), event.getY())) {
            return super.onTouchEvent(event);
        }

        return helper.handleTouch(event);
    }

    public void setLeftInterrupt(boolean interrupt) {
        helper.setLeftInterrupt(interrupt);
    }

    public void setOverScrollLength(int length) {
        helper.setOverScrollLength(length);
    }

    public void setTouchSlop(int slop) {
        helper.setTouchSlop(slop);
    }

    public CoorScrollView(Context context) {
        super(context);
        setup();
    }

    public CoorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CoorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }
}
