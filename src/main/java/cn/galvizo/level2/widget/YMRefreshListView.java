/*
 * ListView with a pull-down refresh header and a load-more footer. The header starts hidden above
 * the list by a negative top padding equal to its measured height. onTouchEvent reveals it while a
 * drag from the top moves it through the CANCEL, PULL, DRAG and RELEASE states. Releasing in DRAG
 * calls onRefresh once, and refreshComplete resets the header. onScroll records the first visible
 * item and whether the last row is on screen, and onScrollStateChanged uses that to call
 * onLoadMore, gated by loadComplete. setRefreshListener turns both features on and adds the
 * footer. setStat or updateFooterView then reports whether more pages remain.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class YMRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * CANCEL is the resting state, PULL is a drag short of the threshold, DRAG is a drag at or
     * past it, and RELEASE is a refresh in progress. NORMAL also blocks drag handling in
     * onTouchEvent.
     */
    private static final int DRAG = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int CANCEL = 3;
    private static final int NORMAL = 4;

    private LinearLayout headerView;
    private TextView statusText;
    private ImageView progressImage;

    private int headerWidth;
    private int headerHeight;

    protected View footerView = null;
    protected TextView footerText = null;
    protected ProgressBar footerProgress = null;
    /**
     * updateFooterView compares the row count to this value to decide whether the list fits in one
     * page.
     */
    private int defaultPageSize = 20;
    private int headerTextColor;
    /**
     * initView replaces both defaults before any footer is created.
     */
    private int footerTextColor = 0xffffffff;
    private int footerBackgroundColor = 0xff28292c;
    private LayoutInflater inflater; // 用于把layout转换为view对象
    private int state; // 刷新状态

    private RotateAnimation flipUpAnimation; // 上拉动画
    private RotateAnimation flipDownAnimation; // 下拉动画

    /**
     * Every header offset is computed as (currentY - touchStartY) / 3 from this point.
     */
    private int touchStartY; // 拖动开始坐标
    private boolean dragging; // 拖动flag
    /**
     * Stays true from triggerRefresh until refreshComplete, so onRefresh fires at most once per
     * refresh.
     */
    private boolean refreshing = false; // 刷新flag

    /**
     * Stays false until setRefreshListener, so touches go straight to ListView and onRelease does
     * nothing.
     */
    private boolean refreshEnabled; // 是否启用下拉刷新

    public RefreshListener refreshListener; // 刷新监听接口

    OnScrollListener externalScrollListener;

    /**
     * Written by onScroll. A drag can only start while this is 0, meaning the header row is at the
     * top.
     */
    public int firstVisibleItem; // 第一个可见的Item
    public int visibleItemCount; // 表示每次顶端能看见几个item

    /**
     * Read by onScrollStateChanged to decide whether to load more.
     */
    public boolean atBottom; // 表示滑动到底部

    /**
     * Set when a drag crosses the threshold and cleared on ACTION_UP. updateHeader reads it when
     * the state drops back to PULL.
     */
    private boolean pulledEnough;
    private Context context;

    /**
     * When true, every scroll callback reports the position, not only the idle one.
     */
    private boolean needListenScroll = false;

    public YMRefreshListView(Context context) {
        super(context);
        initView(context, null);
    }

    public YMRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public YMRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 初始化组件
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        // 初始化HeaderView
        headerView = (LinearLayout) inflater.inflate(
                R.layout.vrefreshlistview_header, null);
        progressImage = (ImageView) headerView
                .findViewById(R.id.pull_to_refresh_progress);
        // The drawable must be an AnimationDrawable, because startArrowAnimation and
        // stopArrowAnimation cast it.
        progressImage.setImageResource(R.drawable.anim_niu_black);
        progressImage.setMinimumWidth(70);
        progressImage.setMinimumHeight(50);
        statusText = (TextView) headerView
                .findViewById(R.id.pull_to_refresh_text);
        // The header has no parent yet, so it is measured by hand to learn the height used for
        // hiding and revealing it.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        // A top padding of minus the header height shifts it fully above the list top. Pulling
        // later shrinks this offset.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as the first, non-selectable row, so position 0 is the header and firstVisibleItem
        // == 0 means the list is scrolled to the top.
        addHeaderView(headerView, null, false);
        // 监听滚动事件
        setOnScrollListener(this);

        // 上拉动画
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        // 下拉动画
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        // 原始状态(下拉刷新)
        state = CANCEL;
        // Pull-to-refresh stays off until setRefreshListener turns it on.
        refreshEnabled = false;
        setFastScrollEnabled(false);
        setVerticalFadingEdgeEnabled(false);

        // These must be set before createFooterView reads them. They make the footer transparent
        // and use theme text colours.
        footerBackgroundColor = 0;
        footerTextColor = Theme.T3;
        headerTextColor = Theme.T3;
        statusText.setTextColor(Theme.T3);
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is not limited by a parent
        // size. A positive fixed height is measured EXACTLY. Any other height is left unbounded,
        // so wrap_content yields the natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec
                    .makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When refresh is disabled, every event goes straight to ListView. In both cases
        // super.onTouchEvent still handles scrolling at the end.
        if (refreshEnabled) {
            // CANCEL sets the header to GONE in updateHeader, so it is made visible again at the
            // start of any touch.
            if (headerView != null && headerView.getVisibility() != VISIBLE) {
                headerView.setVisibility(VISIBLE);
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstVisibleItem == 0 && dragging == false) {
                        dragging = true;
                        touchStartY = (int) ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentY = (int) ev.getY();
                    // If the list reaches the top in the middle of a gesture, the drag starts on
                    // this MOVE and the start point is reset here.
                    if (dragging == false && firstVisibleItem == 0) {
                        dragging = true;
                        touchStartY = currentY;
                    }
                    // Drags are ignored while a refresh runs. The blocks below run in sequence
                    // within one event, so a state set by one block is acted on by the next.
                    if (state != RELEASE && dragging && state != NORMAL) {
                        // From DRAG, moving back under the threshold returns to PULL, and moving
                        // to or above the start point cancels.
                        if (state == DRAG) {
                            if ((currentY - touchStartY) / 3 < headerHeight
                                    && (currentY - touchStartY) > 0) {
                                state = PULL;
                                updateHeader();
                            } else if (currentY - touchStartY <= 0) {
                                state = CANCEL;
                                updateHeader();
                            }
                        }
                        if (state == PULL) {
                            // The threshold is three header heights of finger travel. With a 60 px
                            // header, 150 px gives 50 < 60 and stays in PULL, while 180 px gives
                            // 60 and becomes DRAG.
                            if ((currentY - touchStartY) / 3 >= headerHeight) {
                                state = DRAG;
                                pulledEnough = true;
                                updateHeader();
                            } else if (currentY - touchStartY <= 0) {
                                state = CANCEL;
                                updateHeader();
                            }
                        }
                        if (state == CANCEL) {
                            // From the resting CANCEL state, any downward movement begins a pull.
                            // The padding block below then applies in the same event.
                            if (currentY - touchStartY > 0) {
                                state = PULL;
                                updateHeader();
                            }
                        }
                        if (state == PULL) {
                            // The header is revealed in proportion to the pull. With a 60 px
                            // header, 90 px of travel gives padding -60 + 30 = -30, so half of it
                            // shows.
                            headerView.setPadding(0, -1 * headerHeight
                                    + (currentY - touchStartY) / 3, 0, 0);
                        }
                        if (state == DRAG) {
                            // This is the same formula as in PULL. Past the threshold the padding
                            // turns positive, for example 240 px of travel gives 80 - 60 = 20.
                            headerView.setPadding(0, (currentY - touchStartY)
                                    / 3 - headerHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting below the threshold snaps the header back. Lifting past it starts
                    // the refresh.
                    if (state != RELEASE && state != NORMAL) {
                        if (state == PULL) {
                            state = CANCEL;
                            updateHeader();
                        }
                        if (state == DRAG) {
                            onRelease();
                        }
                    }
                    // Reset on every up, so the next gesture has to meet the top-of-list condition
                    // again.
                    dragging = false;
                    pulledEnough = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 更新headerView
     */
    private void updateHeader() {
        // Applies the views for the current state. Callers change state first and then call this
        // once.
        switch (state) {
            case DRAG:
                progressImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                startArrowAnimation();
                statusText.setText("松开刷新...");
                break;
            case PULL:
                // 下拉刷新
                progressImage.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                // pulledEnough marks a drop back from past the threshold. The flag is consumed
                // here and the frame animation is started again.
                if (pulledEnough) {
                    pulledEnough = false;
                    startArrowAnimation();
                    statusText.setText("下拉刷新...");
                } else {
                    // 下拉刷新
                    statusText.setText("下拉刷新...");
                }
                break;
            case RELEASE:
                // 刷新
                headerView.setPadding(0, 0, 0, 0);
                statusText.setText("玩命刷新中...");
                break;
            case CANCEL:
                // 完成刷新
                headerView.setVisibility(GONE);
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                statusText.setText("下拉刷新...");
                stopArrowAnimation();
                break;
        }
    }

	/*
     * 释放刷新
	 */

    private void onRelease() {
        // Reached only from DRAG on ACTION_UP.
        if (refreshEnabled) {
            state = RELEASE;
            updateHeader();
            triggerRefresh();
        }
    }

    private void triggerRefresh() {
        if (refreshListener != null) {
            // refreshing is cleared only by refreshComplete, so a second release cannot call
            // onRefresh again before then.
            if (!refreshing) {
                refreshing = true;
                refreshListener.onRefresh();
            }
        }
    }

    // 实现了OnScrollListener接口必须实现的方法，监听滑动状态
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // For ints, the absolute difference is below 1 only when the two values are equal. With 25
        // positions (0 to 24, header and footer included), atBottom is true only while position 24
        // is on screen.
        if (Math.abs(getLastVisiblePosition()
                - (totalItemCount - 1)) < 1) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        // Without needListenScroll, the position is reported only when scrolling goes idle.
        if (refreshListener != null && needListenScroll) {
            refreshListener.onScrollPosition(this.firstVisibleItem,
                    this.visibleItemCount);
        }
        // This view registers itself as its own scroll listener, so outside listeners set through
        // setOnScrollListenerEx are chained here.
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    // 实现了OnScrollListener接口必须实现的方法，监听滑动状态
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only idle and fling states are handled, so a touch scroll alone never triggers
        // load-more.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            // 滑动停止时通知当前位置
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (refreshListener != null) {
                    refreshListener
                            .onScrollPosition(firstVisibleItem, visibleItemCount);
                }
            }
            // 到达底部时加载更多
            if (atBottom) {
                if (refreshListener != null) {
                    // This is a one-shot gate. Setting it here stops repeated stops at the bottom
                    // from loading again, and only updateFooterView(true) reopens it.
                    if (!loadComplete) {
                        loadComplete = true;
                        refreshListener.onLoadMore();

                    }
                }
            }
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * 刷新监听接口
     */
    public interface RefreshListener {
        /**
         * Called once per release past the threshold. The host then calls refreshComplete or
         * setStat.
         */
        public void onRefresh();

        /**
         * Called when scrolling stops at the bottom while more data is flagged.
         */
        public void onLoadMore();

        /**
         * The header counts as position 0 in firstVisibleItem.
         */
        public void onScrollPosition(int firstVisibleItem, int visibleItemCount);

    }

    public int getState() {
        return state;
    }

    /**
     * Puts the header back to rest and clears refreshing, so the next release can refresh again.
     */
    public void refreshComplete() {
        state = CANCEL;
        refreshing = false;
        updateHeader();
    }

    /**
     * 启动箭头显示动画
     */
    private void startArrowAnimation() {
        ((AnimationDrawable) progressImage.getDrawable()).start();
    }

    /**
     * 停止箭头显示动画
     */

    private void stopArrowAnimation() {
        ((AnimationDrawable) progressImage.getDrawable()).stop();
        // Also clears any view animation on the image. The frame animation was stopped on the line
        // above.
        progressImage.clearAnimation();
    }

    /**
     * Turns pull-to-refresh on and replaces any earlier footer, so repeated calls leave a single
     * footer.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.refreshEnabled = true;
        if (footerView != null) {
            removeFooterView(footerView);
        }
        addFooterView(createFooterView("正在加载...", R.layout.vrefreshlistview_footer),
                null, false);
    }

    /**
     * Both overloads add the view as non-selectable and with no data.
     */
    public void addFooterView(View v) {
        addFooterView(v, null, false);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, false);
    }

    /**
     * 创建footView
     *
     * @param loadInfo 等待加载时提示的信息
     * @param layout   自定义footView的布局
     * @return 返回footerView
     */
    private View createFooterView(String loadInfo, int layout) {
        // Inflated without a parent, so addFooterView supplies the layout params. The colours come
        // from fields that initView sets.
        footerView = inflater.inflate(layout, null);
        footerView.setBackgroundColor(footerBackgroundColor);
        footerText = (TextView) footerView.findViewById(R.id.footer_loading);
        footerText.setTextColor(footerTextColor);
        if (loadInfo != null && footerText != null) {
            footerText.setText(loadInfo);
        }
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.footer_progressbar);

        return footerView;
    }

    /**
     * Starts true, so load-more stays off until updateFooterView(true) signals that more data
     * exists.
     */
    public boolean loadComplete = true;

    public void updateFooterView(boolean is) {
        if (footerView != null) {
            ListAdapter adapter = getAdapter();
            // The row count excludes header and footer views. For example, 22 adapter entries with
            // one header and one footer give 20 rows, which with a page size of 20 counts as one
            // page.
            int itemSize = defaultPageSize;
            if (adapter != null) {
                itemSize = adapter.getCount() - getFooterViewsCount()
                        - getHeaderViewsCount();
            }

            // No more data. A list of one page or less drops the footer. A longer list keeps it,
            // hides the spinner and shows the finished message.
            if (is == false) {
                loadComplete = true;
                if (adapter != null && itemSize <= defaultPageSize) {
                    removeFooterView(footerView);
                } else {
                    Log.d("listview", "updateFooterView: compelete");
                    if (footerProgress.getVisibility() != View.GONE) {
                        footerProgress.setVisibility(View.GONE);
                        footerText.setText("已全部加载完毕");
                    }
                }
            } else {
                // More data. This reopens the load-more gate. A short list has its footer removed
                // and re-added; otherwise only the spinner and loading text are restored.
                loadComplete = false;
                if (adapter != null && itemSize <= defaultPageSize) {
                    removeFooterView(footerView);
                    addFooterView(footerView, null, false);
                    if (footerProgress.getVisibility() != View.VISIBLE) {
                        footerProgress.setVisibility(View.VISIBLE);
                        footerText.setText("正在加载...");
                    }
                } else {
                    if (footerProgress.getVisibility() != View.VISIBLE) {
                        footerProgress.setVisibility(View.VISIBLE);
                        footerText.setText("正在加载...");
                    }
                }
            }
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setDefaultPageSize(int defaultPageSize) {
        this.defaultPageSize = defaultPageSize;
    }

    public void setOnScrollListenerEx(OnScrollListener onScrollListener) {
        externalScrollListener = onScrollListener;
    }

    /**
     * A stat of 0 is ignored and leaves header and footer unchanged. Otherwise more data is
     * flagged only when both bits of 0x11 are set: 0x11 and 0x31 give true, 0x10 and 0x01 give
     * false. The refresh is then completed in every case.
     */
    public void setStat(int stat) {
        if (stat == 0) return;
        boolean isHasMore = ((stat & (0x11)) == (0x11));
        updateFooterView(isHasMore);
        refreshComplete();
    }

    public void setNeedListenScroll(boolean needListenScroll) {
        this.needListenScroll = needListenScroll;
    }

}
