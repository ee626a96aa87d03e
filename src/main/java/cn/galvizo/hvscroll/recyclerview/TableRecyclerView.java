/*
 * Vertical list whose rows also scroll sideways together; the horizontal part is run by a
 * ScrollHelper that owns the shared ScrollInfos. Every direct child added is registered with the
 * helper. setAdapter passes the ScrollInfos to the adapter so its holders register their scroll
 * views there. Touch handling lets RecyclerView scroll vertically while the helper decides, event
 * by event, whether a horizontal drag takes over. A header found by id among the ancestors can
 * join the same ScrollInfos and reloads its cells when specs change or the view attaches.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import cn.galvizo.hvscroll.CellInitializable;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.hvscroll.ScrollableView;
import cn.galvizo.hvscroll.scroll.ScrollHelper;

import java.util.List;

public class TableRecyclerView extends RecyclerView implements ScrollableView {
    private ScrollHelper scrollHelper;
    /**
     * Holds the last result of handleInterceptTouch; onTouchEvent uses it to decide whether events
     * go to the helper or to RecyclerView.
     */
    private boolean horizontalDrag;
    private boolean intercepting;
    private String tag = "trvm";
    private boolean hScrollable = true;

    public TableRecyclerView(Context context) {
        super(context);
        init();
    }

    public TableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Walks up from the parent and searches each ancestor's subtree, so the nearest ancestor
     * holding the id wins; returns null once getParent is no longer a View. A parent is required,
     * since a null getParent fails on the first findViewById.
     */
    private View findAncestorView(int id) {
        View parent = (View) getParent();
        while (true) {
            View v = parent.findViewById(id);
            if (v != null) {
                return v;
            }
            ViewParent next = parent.getParent();
            parent = next instanceof View ? (View) next : null;
            if (parent == null) {
                break;
            }
        }
        return null;
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
        scrollHelper = new ScrollHelper(this);
        // The list itself is among the helper's scroll children, alongside any header added by
        // setHeadId.
        scrollHelper.scrollChildren.add(this);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children, the row views, are registered; views added deeper are
                // ignored.
                if (parent == TableRecyclerView.this) {
                    scrollHelper.registerChild(child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public void scrollToOffset(int offset) {
        ScrollInfos scrollInfos = scrollHelper.getScrollInfo();
        for (HView view : scrollInfos.views) {
            view.scrollTo(offset, 0);
        }
        scrollInfos.scrollX = offset;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Touches starting left of the scrollable area don't scroll unless left triggering is enabled
        if (!leftTriggered && scrollHelper.downX < scrollHelper.getScrollInfo().rightPadding) {
            return false;
        }

        ScrollInfos scrollInfos = scrollHelper.getScrollInfo();
        int scrollX = scrollInfos.scrollX;
        // leftPadding acts as the upper bound of scrollX. With leftPadding 300 and scrollX 300,
        // direction 1 returns false and direction -1 returns true. At scrollX 0 only positive
        // directions pass.
        return !(scrollX >= scrollInfos.leftPadding && direction > 0)
                && !(scrollX <= 0 && direction < 0);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; the whole step is left to ScrollHelper, without RecyclerView's own
        // computeScroll.
        scrollHelper.computeScroll();
    }

    public void setCells(List<CellSpec> cells, List<CellSpec> scrollCells) {
        // Both lists are needed; if either is null, nothing changes. Row holders pass these specs
        // to initCells, so they should be set before rows are created.
        if (cells != null && scrollCells != null) {
            scrollHelper.getScrollInfo().specs = cells;
            scrollHelper.getScrollInfo().scrollSpecs = scrollCells;
        }
    }

    public void setDataCells(List<CellSpec> leftCells, List<CellSpec> rightCells) {
        if (leftCells != null && rightCells != null) {
            scrollHelper.getScrollInfo().leftSpecs = leftCells;
            scrollHelper.getScrollInfo().rightSpecs = rightCells;
            // Only the stored offset is reset; registered views keep their position until they
            // rebind or scrollToOffset runs.
            scrollHelper.getScrollInfo().scrollX = 0;
            refreshHeader();
        }
    }

    private View headView;

    public void refreshHeader() {
        // Skipped while detached or before any left specs exist; onAttachedToWindow calls this
        // again so a header set earlier still loads. The header must implement CellInitializable,
        // or the cast throws.
        if (headView != null
                && isAttachedToWindow()
                && scrollHelper.getScrollInfo().leftSpecs.size() > 0) {
            ((CellInitializable) headView).loadCells();
        }
    }

    public ScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshHeader();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hScrollable) {
            return super.onInterceptTouchEvent(ev);
        }

        // super runs on every event so RecyclerView keeps tracking the gesture even when the
        // helper claims it.
        boolean res = super.onInterceptTouchEvent(ev);
        horizontalDrag = scrollHelper.handleInterceptTouch(ev);
        // Once true, intercepting stays true for the rest of the gesture until ACTION_UP or
        // ACTION_CANCEL.
        if (!intercepting) {
            intercepting = res || horizontalDrag;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            intercepting = false;
        }
        return intercepting;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The helper's scroll range follows each new measured width.
        scrollHelper.updateScrollRange(getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!hScrollable) {
            return super.onTouchEvent(ev);
        }

        // Once interception returns true, later events of the gesture skip onInterceptTouchEvent,
        // so the reset must also happen here.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            intercepting = false;
        }

        // Without a horizontal drag, the event goes to normal vertical handling.
        if (!horizontalDrag) {
            return super.onTouchEvent(ev);
        }
        return scrollHelper.handleTouch(ev);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof HScrollRecyclerAdapter) {
            HScrollRecyclerAdapter recyclerAdapter = (HScrollRecyclerAdapter) adapter;
            recyclerAdapter.setContext(getContext());
            // ScrollInfos is handed over before super.setAdapter so holders created during the
            // first layout already see it; adapters of neither type get nothing.
            recyclerAdapter.setScrollInfos(scrollHelper.getScrollInfo());

        } else if (adapter instanceof BindingRecyclerAdapter) {
            ((BindingRecyclerAdapter) adapter).setScrollInfos(scrollHelper.getScrollInfo());
        }
        super.setAdapter(adapter);
    }

    /**
     * When false, both touch methods fall straight through to RecyclerView, and horizontalDrag and
     * intercepting stop being updated.
     */
    public void setHScrollable(boolean hScrollable) {
        this.hScrollable = hScrollable;
    }

    @Override
    public void setScrollInfos(ScrollInfos scrollInfos) {

    }

    public void setHeadId(int headId) {
        // Must run once the view has a parent, since the lookup starts there.
        View head = findAncestorView(headId);
        headView = head;
        if (headView == null) {
            return;
        }
        // Only a ScrollableView header joins the helper's children and shares the ScrollInfos; any
        // other view is still kept for refreshHeader.
        if (headView instanceof ScrollableView) {
            scrollHelper.scrollChildren.add(headView);
            ((ScrollableView) headView).setScrollInfos(scrollHelper.getScrollInfo());

        }

        refreshHeader();

    }

    private boolean leftTriggered = true;

    /**
     * leftTriggered is read by canScrollHorizontally, and the helper receives its inverse as the
     * left-interrupt flag.
     */
    public void setLeftTriggered(boolean leftTriggered) {
        this.leftTriggered = leftTriggered;
        scrollHelper.setLeftInterrupt(!leftTriggered);
    }

    public void setOverScrollLength(int overScrollLength) {
        scrollHelper.setOverScrollLength(overScrollLength);
    }
}
