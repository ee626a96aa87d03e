/*
 * Decides when a drag over the refresh layout becomes a pull and turns the pull into header
 * movement. shouldIntercept records the down position. On each move it asks canPull whether the
 * chosen content sits at its top, and marks a drag once the finger goes mostly downward past
 * touchSlop. handleTouch then feeds a third of each finger movement to the header. On any other
 * action, such as up or cancel, it lets the header decide whether to refresh and calls the
 * listener. canPull stores its answer in atTop, which callers clear after use, and setLoadView
 * must be called before handleTouch runs.
 */
package cn.galvizo.widget.pullrefresh;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvizo.views.RecyclerViewCanInterrupt;

public class PullTouchHelper {
    /**
     * System scaled touch slop in pixels, kept so resetTouchSlop can restore it.
     */
    private final int defaultTouchSlop;
    /**
     * -1 means no stored position; handleTouch then takes the anchor from the next event it sees.
     */
    private float lastRawY = -1;
    private PullRefreshLoadView loadView;
    private OnRefreshListener refreshListener;

    /**
     * Answer of canPull. Some branches only ever set it to true, so it is cleared after a drag is
     * accepted and after each release.
     */
    private boolean atTop;
    /**
     * Set to -1 on ACTION_DOWN and to 1 once a downward pull is recognised; shouldIntercept
     * returns true for any value other than -1.
     */
    private int dragState;
    private float lastRawX = -1;
    /**
     * Signed raw Y movement since ACTION_DOWN; positive means a downward drag. canPull uses its
     * sign.
     */
    private float dragDistance;
    private int touchSlop;
    private View scrollableView;

    private PullRefreshConstraintLayout.ScrollEdgeListener edgeListener;

    public PullTouchHelper(Context context) {
        defaultTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchSlop = defaultTouchSlop;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Looks only at the direct children of root, not deeper.
     */
    private boolean hasScrollableChild(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isScrollableView(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private RecyclerView findRecyclerView(ViewGroup appbarLayout) {
        if (appbarLayout != null) {
            for (int i = 0; i < appbarLayout.getChildCount(); i++) {
                View view = appbarLayout.getChildAt(i);
                if (appbarLayout instanceof RecyclerView) {
                    return ((RecyclerView) appbarLayout);
                }
                if (view instanceof ViewGroup) {
                    RecyclerView recyclerView = findRecyclerView((ViewGroup) view);
                    if (recyclerView != null)
                        return recyclerView;
                }
            }
        }
        return null;
    }

    /**
     * atTop changes only when the first item is showing, and becomes true when that item sits
     * flush at the top; otherwise the old value stays.
     */
    private void updateListTop(ListView listView) {
        if (listView.getFirstVisiblePosition() == 0 && listView.getChildCount() > 0) {
            View childAt = listView.getChildAt(0);
            atTop = (childAt.getTop() == 0);
        }
    }

    /**
     * Sets atTop when no item (-1) or the first item (0) is completely visible; it never clears
     * the flag.
     */
    private void updateRecyclerTop(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition <= 0) {
                atTop = true;
            }
        }
    }


    /**
     * True at once if root itself or any direct child is a list-like view.
     */
    private boolean isScrollableTree(View root) {
        if (!isScrollableView(root)) {
            boolean hasScrollable = false;
            if (root instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) root;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (isScrollableView(child)) {
                        return true;
                    }
                    hasScrollable = hasScrollableChild(child);
                }
                return hasScrollable;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The list-like views recognised are RecyclerView, ListView, NestedScrollView and WebView.
     */
    private boolean isScrollableView(View child) {
        return child instanceof RecyclerView || child instanceof ListView || child instanceof NestedScrollView || child instanceof WebView;
    }

    /**
     * 是否可以继续拦截事件
     */
    public boolean canPull() {
        // With no chosen content, no pull can start.
        if (scrollableView == null) {
            atTop = false;
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            updateRecyclerTop(recyclerView);
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            updateListTop(listView);
        } else if (scrollableView instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) scrollableView;
            atTop = (scrollView.getScrollY() == 0);
        } else if (scrollableView instanceof WebView) {
            // WebView不做处理
        } else if (scrollableView instanceof CoordinatorLayout) {
            //第一个child应为AppBarLayout，第二个child可能是RecyclerView
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) scrollableView;
            // Expects the AppBarLayout first and the content second. With fewer children, or
            // without an AppBarLayout.Behavior, the current atTop is returned.
            if (coordinatorLayout.getChildCount() > 1) {
                View appbarLayoutAny = coordinatorLayout.getChildAt(0);
                View recyclerViewAny = coordinatorLayout.getChildAt(1);
                if (appbarLayoutAny instanceof AppBarLayout) {
                    AppBarLayout appbarLayout = (AppBarLayout) appbarLayoutAny;
                    //先拿到recyclerView
                    RecyclerView recyclerView = findRecyclerView(appbarLayout);
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
                        //拿到真实的偏移量
                        AppBarLayout.Behavior abBehavior = (AppBarLayout.Behavior) behavior;
                        // Zero means the bar is unmoved; the pull checks below require it.
                        int topAndBottomOffset = abBehavior.getTopAndBottomOffset();

                        // With an interruptible list, the pull is blocked and onEdgeStart is
                        // reported in two cases: isAtTop is false for a downward or zero drag, or
                        // isAtBottom is false for an upward drag.
                        if (recyclerView != null && recyclerView instanceof RecyclerViewCanInterrupt &&
                                ((RecyclerViewCanInterrupt) recyclerView).interruptEnabled) {//如果能够获取到RecyclerView,能够中断AppbarLayout的滚动
                            RecyclerViewCanInterrupt rv = (RecyclerViewCanInterrupt) recyclerView;
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                            if (dragDistance >= 0 && !rv.isAtTop(linearLayoutManager) || dragDistance < 0 && !rv.isAtBottom(linearLayoutManager)) {
                                if (edgeListener != null) {
                                    edgeListener.onEdgeStart();
                                }
                                return false;//不能继续刷新
                            } else {
                                // When an upward drag meets isAtBottom, onEdgeEnd is reported and
                                // the offset check below decides.
                                if (dragDistance < 0 && rv.isAtBottom(linearLayoutManager)) {
                                    if (edgeListener != null) {
                                        edgeListener.onEdgeEnd();
                                    }
                                }
                            }
                        } else if (recyclerViewAny != null && recyclerViewAny instanceof RecyclerView) {
                            //不能从recyclerView中找到 就取第二个
                            RecyclerView recyclerViewOld = (RecyclerView) recyclerViewAny;
                            // Otherwise the second child must be a RecyclerView with a
                            // LinearLayoutManager that shows its first item completely, and the
                            // bar must be unmoved.
                            return (recyclerViewOld.getLayoutManager() instanceof LinearLayoutManager)
                                    && ((LinearLayoutManager) recyclerViewOld.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPosition() <= 0
                                    && (topAndBottomOffset == 0);
                        }
                        return (topAndBottomOffset == 0);
                    }
                }
            }
        } else if (scrollableView instanceof LinearLayout) {//检查LinearLayout的第一个child

            // Only the first child is examined, and only if it is a ListView or RecyclerView.
            LinearLayout linearLayout = (LinearLayout) scrollableView;
            if (linearLayout.getChildCount() > 0) {
                View child = linearLayout.getChildAt(0);
                if (child instanceof ListView) {
                    ListView listView = (ListView) child;
                    updateListTop(listView);
                } else if (child instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) child;
                    updateRecyclerTop(recyclerView);
                }
            }
        }
        return atTop;
    }


    public boolean shouldIntercept(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new gesture, resetting the distance, the anchor point and the
                // drag state.
                dragDistance = 0;
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                dragState = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than the previous move, so small moves add
                // up toward the slop.
                dragDistance = ev.getRawY() - lastRawY;
                if (canPull()) {
                    atTop = false;//重置顶部标记，下次重新判断
                    float dx = Math.abs(ev.getRawX() - lastRawX);
                    float dy = Math.abs(dragDistance);
                    // The drag must be downward, mostly vertical and past the slop. For example,
                    // with slop 8 and dx 3, dy 12 starts the pull, while dy 6 or an upward drag
                    // does not; dragState then stays 1 until the next down.
                    if (dragDistance > 0 && (dy > dx) && dy > touchSlop) {
                        dragState = 1;
                    }
                }
                break;
        }
        //已开始下拉时拦截
        return !(dragState == -1);
    }

    public boolean handleTouch(MotionEvent event) {
        // With no stored position, the current event becomes the anchor, so the first delta is 0.
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull()) {
                    float deltaY = event.getRawY() - lastRawY;
                    // The header moves a third of the finger distance: 30 px of finger travel
                    // grows it by 10 px. The anchor advances only while canPull allows a pull.
                    loadView.onPullMove(deltaY / 3);
                    lastRawY = event.getRawY();
                    if (loadView.getVisibleHeight() > 0 && loadView.getState() < PullRefreshLoadView.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Ends the gesture by clearing the anchor and atTop and letting the header settle;
                // the listener is called only when releaseToRefresh reports a new refresh.
                lastRawY = -1;
                atTop = false;
                if (loadView.releaseToRefresh() && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
        }
        return true;
    }

    public void resetTouchSlop() {
        touchSlop = defaultTouchSlop;
    }

    /**
     * The child becomes the content only if isScrollableTree accepts it, and a later accepted
     * child replaces it; the child is returned either way.
     */
    public View selectScrollableView(View child) {

        if (isScrollableTree(child)) {
            scrollableView = child;
        }
        return child;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadView(PullRefreshLoadView loadView) {
        this.loadView = loadView;
    }

    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public void setEdgeListener(PullRefreshConstraintLayout.ScrollEdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

}
