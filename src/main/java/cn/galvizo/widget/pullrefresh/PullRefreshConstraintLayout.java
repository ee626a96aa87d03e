/*
 * A ConstraintLayout that adds pull-down refresh and load-more around its children. As children
 * are added, a PullRefreshLoadView child becomes the header and every other child goes to
 * PullTouchHelper, which decides whether it is the scrollable content; a child that is a
 * RecyclerView or ListView also gets a bottom-reached listener that triggers load-more. Touches
 * first pass onInterceptTouchEvent, which asks the helper whether a downward drag has begun and
 * yields to any touched RecyclerView that can still scroll up. They then pass onTouchEvent into
 * the helper, which drives the header. A release that starts a refresh comes back through
 * onRefresh and goes to the outside listener, and setStat feeds completion back to the header.
 */
package cn.galvizo.widget.pullrefresh;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import app.widget.loadmore.ListLoadMoreListener;
import app.widget.loadmore.OnLoadMoreListener;
import app.widget.loadmore.RecyclerLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PullRefreshConstraintLayout extends ConstraintLayout implements PullTouchHelper.OnRefreshListener {

    private PullRefreshLoadView loadView;
    private PullTouchHelper touchHelper;

    /**
     * Outside listener; this layout registers itself with the helper and forwards onRefresh here.
     */
    private PullTouchHelper.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private View scrollableChild;
    private boolean pullDownEnabled = true;
    /**
     * Low nibble of the value given to setStat; the value 1 blocks notifyLoadMore.
     */
    private int loadState;
    /**
     * Every RecyclerView below this layout, filled only while the list is empty, at the first drag
     * the helper wants to intercept.
     */
    private List<View> scrollableViews = new ArrayList<>();

    public PullRefreshConstraintLayout(Context context) {
        this(context, null);
    }

    public PullRefreshConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor, so the helper and the hierarchy listener exist before children
        // are added from XML.
        initListeners(context);
    }

    // 外层CoordinatorLayout中的AppBarLayout是否已产生偏移
    private boolean getParentViewSuit() {
        // Walks up to the nearest CoordinatorLayout ancestor; if there is none, the result is
        // false.
        ViewParent parent = getParent();
        while (parent != null && (!(parent instanceof CoordinatorLayout))) {
            parent = parent.getParent();
        }
        boolean hasChange = false;
        if (parent != null && (parent instanceof CoordinatorLayout)) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            if (coordinatorLayout.getChildCount() > 0) {
                // Only the coordinator's first child is checked. A non-zero offset from its
                // AppBarLayout.Behavior means the bar has moved, and both touch methods then fall
                // back to ConstraintLayout's default handling.
                View child = coordinatorLayout.getChildAt(0);
                if (child != null && child instanceof AppBarLayout) {
                    AppBarLayout appBarLayout = (AppBarLayout) child;
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = lp.getBehavior();
                    if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior abBehavior = (AppBarLayout.Behavior) behavior;
                        hasChange = abBehavior.getTopAndBottomOffset() != 0;
                    }
                }
            }
        }
        return hasChange;
    }

    /**
     * Depth-first scan. A RecyclerView is also a ViewGroup, so it is added and then searched as
     * well, which also collects nested RecyclerViews.
     */
    private void collectRecyclerViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                scrollableViews.add(child);
            }
            if (child instanceof ViewGroup) {
                collectRecyclerViews((ViewGroup) child);
            }
        }
    }

    /**
     * 触点是否落在view的屏幕范围内
     */
    public static boolean isTouchInside(View view, MotionEvent ev) {
        // Compares raw screen coordinates with the view's on-screen position; points on the edges
        // count as inside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return !(ev.getRawX() < x) && !(ev.getRawX() > x + view.getWidth()) && !(ev.getRawY() < y) && !(ev.getRawY() > y + view.getHeight());
    }

    /**
     * Passed through to PullTouchHelper. It calls onEdgeStart when an interruptible list in a
     * CoordinatorLayout can still follow the drag, and calls onEdgeEnd when an upward drag meets
     * the list's bottom.
     */
    public interface ScrollEdgeListener {
        void onEdgeStart();

        void onEdgeEnd();
    }

    private void initListeners(Context context) {
        if (touchHelper == null) {
            touchHelper = new PullTouchHelper(context);
            touchHelper.setRefreshListener(this);
        }
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A later header child replaces an earlier one. The helper must have one before
                // handleTouch runs, because handleTouch uses it directly.
                if (child instanceof PullRefreshLoadView) {
                    loadView = (PullRefreshLoadView) child;
                    touchHelper.setLoadView(loadView);
                } else {
                    // The helper keeps the child as its content only if it contains a list-like
                    // view. The returned child gets a load-more listener only if it is itself a
                    // RecyclerView or ListView.
                    View connectChild = touchHelper.selectScrollableView(child);
                    if (connectChild == null) {
                        return;
                    }
                    scrollableChild = connectChild;
                    attachScrollListener(scrollableChild);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    private void attachScrollListener(View connectChild) {
        if (connectChild instanceof RecyclerView) {
            ((RecyclerView) connectChild).addOnScrollListener(new RecyclerLoadMoreListener() {
                @Override
                public void onReachBottom() {
                    notifyLoadMore();
                }
            });
        } else if (connectChild instanceof ListView) {
            ((ListView) connectChild).setOnScrollListener(new ListLoadMoreListener() {

                @Override
                public void onReachBottom() {
                    notifyLoadMore();
                }
            });
        }
    }

    /**
     * 滚动到顶部并显示刷新头
     *
     * @param connectChild 内容子view
     */
    public void scrollToTop(View connectChild) {
        // ListView scrolls smoothly and RecyclerView jumps. Either way, holdRefreshPosition then
        // opens the header into the refreshing position after a delay.
        if (connectChild != null) {
            if (connectChild instanceof ListView) {
                ((ListView) connectChild).smoothScrollToPosition(0);
            } else if (connectChild instanceof RecyclerView) {
                ((RecyclerView) connectChild).scrollToPosition(0);
            }
        }
        PullRefreshLoadView headerView = loadView;
        if (headerView != null) {
            headerView.holdRefreshPosition();
        }
    }

    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            // Depends on the value last given to setStat: setStat(0x01) leaves loadState at 1 and
            // blocks load-more calls, while setStat(0x00) lets them through.
            if (loadState != 1) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void resetTouchSlop() {
        touchHelper.resetTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pullDownEnabled) {
            // While the AppBarLayout above has an offset, the default handling gets the gesture
            // and no pull starts.
            if (getParentViewSuit()) {
                return super.onInterceptTouchEvent(event);
            }
            boolean shouldIntercept = touchHelper.shouldIntercept(event);
            if (shouldIntercept) {//判断是否要自己拦截事件
                // The scan runs here, at the first intercepted drag, so any RecyclerView already
                // inside nested children is found.
                if (scrollableViews.size() == 0) {
                    collectRecyclerViews(this);
                }
                //先判断拿到的scrollView是否是在可滑动的状态
                boolean findTrueScrollableView = false;
                for (View scrollableView : scrollableViews) {
                    if (isTouchInside(scrollableView, event)) {
                        // The argument -1 asks whether the content can still scroll toward its
                        // top. If any touched RecyclerView can, the drag belongs to it and is not
                        // intercepted.
                        boolean scrollableY = scrollableView.canScrollVertically(-1);//负数上滑

                        if (scrollableY) {
                            findTrueScrollableView = true;
                        }


                    }
                }
                if (findTrueScrollableView) {
                    //交给子view处理
                    return false;
                }
            }
            // Stays true from the moment the helper sees a downward drag past the slop until the
            // next ACTION_DOWN.
            return shouldIntercept;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 转发给外部设置的刷新监听
     */
    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDownEnabled) {
            if (getParentViewSuit()) {
                return super.onTouchEvent(event);
            }
            // The helper returns false only during a move while the header is open and idle or
            // pulling; every other case returns true.
            return touchHelper.handleTouch(event);
        }

        return super.onTouchEvent(event);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(PullTouchHelper.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 全局设置下拉刷新
     *
     * @param enable 是否启动下拉刷新
     */
    public void setPullDownEnable(boolean enable) {
        pullDownEnabled = enable;
    }

    /**
     * 设置刷新/加载状态
     *
     * @param state 状态
     */
    public void setStat(int state) {
        // The high nibble goes to the header and the low nibble to loadState. For example, 0x41
        // finishes the refresh (STATE_FINISH is 0x40) and sets loadState to 1. A
        // PullRefreshLoadView child must already have been added.
        int complete = PullRefreshLoadView.STATE_MASK & state;
        loadState = state & 0x0F;
        loadView.setComplete(complete);
    }

    /**
     * 触屏系数
     *
     * @param touchSlop 触屏系数
     */
    public void setTouchSlop(int touchSlop) {
        // Replaces the helper's drag threshold in pixels; resetTouchSlop restores the system
        // value.
        touchHelper.setTouchSlop(touchSlop);
    }

    /**
     * 内容上拉滚动监听
     *
     * @param scrollListener 监听
     */
    public void setUpScrollListener(ScrollEdgeListener scrollListener) {
        touchHelper.setEdgeListener(scrollListener);
    }
}
