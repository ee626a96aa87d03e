/*
 * Extends ListView with a pull-down-to-refresh header and a load-more footer. The header is hidden
 * by a negative top padding equal to its measured height. onTouchEvent turns finger travel into a
 * state (normal, pulling, ready, refreshing), moves the header down by a third of that travel, and
 * calls OnRefreshListener.onRefresh when the finger lifts past the threshold. onScroll records
 * whether the last row is visible, and onScrollStateChanged then calls onLoadMore once for each
 * setLoading(true) cycle. Refresh handling and the footer exist only after setRefreshListener; the
 * host calls resetRefresh and setLoading(false) when loading ends.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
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

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 通用的列表控件
 */
public class YMRefreshListView extends ListView implements AbsListView.OnScrollListener
{

    /**
     * ENTER means the pull has passed the threshold, RELEASE means a refresh is running, PULLING
     * means the pull is short of the threshold, and NORMAL means the header is hidden.
     */
    public final static int E_PULL_DOWN_REFRESH_STATE_ENTER = 0; // 松开状态
    public final static int E_PULL_DOWN_REFRESH_STATE_RELEASE = 2; // 刷新状态 玩命刷新中
    public final static int E_PULL_DOWN_REFRESH_STATE_PULLING = 1; // 正在下拉
    public final static int E_PULL_DOWN_REFRESH_STATE_NORMAL = 3; // 正常

    // 刷新箭头
    private ImageView arrowImage;
    // 刷新控件
    private LinearLayout headerView;
    private TextView headerText;
    // 刷新文字

    public int visibleItemCount;
    /**
     * Optional second listener; onScroll and onScrollStateChanged forward every call to it after
     * their own handling.
     */
    AbsListView.OnScrollListener scrollListener;

    /**
     * headerHeight is the measured header height in px and also the pull threshold; startY is the
     * y where the current pull began; state holds one of the E_PULL_DOWN_REFRESH_STATE values.
     */
    private int headerHeight, headerWidth, startY, state;

    public interface OnRefreshListener {
        void onRefresh();
        void onScrolled(int firstVisibleItem);
        void onLoadMore();
    }

    public OnRefreshListener refreshListener;
    // 动画效果
    private RotateAnimation flipUpAnimation, flipDownAnimation;

    // Refresh options
    private boolean refreshing, pulling, readyToRefresh, refreshEnabled;

    private LayoutInflater inflater;
    private Context context;

    /**
     * 分页信息
     */
    protected View footerView = null;
    protected TextView footerText = null;
    protected ProgressBar footerProgress = null;
    /**
     * Rows per page; setLoading compares the data row count with it to decide whether the footer
     * is needed.
     */
    private int pageSize = 20;
    /**
     * This is false while a page load is pending. setLoading(true) clears it, and it is set again
     * just before onLoadMore is called and by setLoading(false).
     */
    public boolean loadingDone = true;

    public YMRefreshListView(Context context)
    {
        super(context);
        init(context);
    }

    public YMRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public YMRefreshListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        headerView = (LinearLayout) inflater.inflate(R.layout.vrefreshlistview_header, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_progress);
        arrowImage.setImageResource(ThemeUtils.getResourceId(ThemeRes.RefreshList.progressDrawable));
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);

        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        // The header is measured before it is attached, so its natural height is known for hiding
        // it and for use as the pull threshold.
        measureView(headerView);

        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        // A negative top padding equal to the header's height pushes it fully above the list.
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);

        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        state = E_PULL_DOWN_REFRESH_STATE_NORMAL;

        // Refresh handling stays off until setRefreshListener is called, so touches fall straight
        // through to ListView.
        refreshEnabled = false;

        setFastScrollEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;

        int position = totalItemCount - 1;

        int lastPos = getLastVisiblePosition();
        // delta is 0 when the last visible position is the last adapter position, which counts
        // headers and footers; for example, with 25 items and position 24 visible, atBottom is
        // true.
        int delta = Math.abs(lastPos - position);
        if (delta <= 0)
        {
            atBottom = true;
        }
        else
        {
            atBottom = false;
        }

        // onScrolled is reported on every scroll only after setNeedListenScroll(true); otherwise
        // it is reported only when scrolling stops.
        if (refreshListener != null && listenScroll)
            refreshListener.onScrolled(this.firstVisibleItem);
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Loading more is tried both when scrolling stops and when a fling starts.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
        {
            if (scrollState == SCROLL_STATE_IDLE)
            {
                if (refreshListener != null)
                {
                    refreshListener.onScrolled(firstVisibleItem);
                }
            }
            if (atBottom && refreshListener != null && !loadingDone && loadMoreEnabled)
            {
                // Set before the call so later scroll events do not request the same page again;
                // setLoading(true) clears it.
                loadingDone = true;
                refreshListener.onLoadMore();
            }

        }
        if (scrollListener != null)
        {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public int firstVisibleItem;
    public boolean atBottom;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!refreshEnabled)
            return super.onTouchEvent(event);

        // updateHeader may have hidden the header in the normal state, so it is shown again for a
        // new gesture.
        if (headerView != null && headerView.getVisibility() != VISIBLE)
            headerView.setVisibility(VISIBLE);

        int eventY;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A pull can begin only while the first item is at the top of the list.
                if (firstVisibleItem == 0 && !pulling)
                {
                    pulling = true;
                    startY = (int) event.getY();
                }

                break;

            case MotionEvent.ACTION_UP:
                if (state == E_PULL_DOWN_REFRESH_STATE_RELEASE || state == 4)
                {
                    // 刷新中时不处理
                }
                else
                {
                    // Lifting before the threshold snaps the header back to hidden. Lifting after
                    // it starts the refresh, and the listener is called only if no refresh is
                    // already running.
                    if (state == E_PULL_DOWN_REFRESH_STATE_PULLING)
                    {
                        state = E_PULL_DOWN_REFRESH_STATE_NORMAL;
                        updateHeader();
                    }
                    if (state == E_PULL_DOWN_REFRESH_STATE_ENTER && refreshEnabled)
                    {
                        state = E_PULL_DOWN_REFRESH_STATE_RELEASE;
                        updateHeader();

                        if (refreshListener != null && !refreshing)
                        {
                            refreshing = true;
                            refreshListener.onRefresh();
                        }
                    }
                }

                // Ends the gesture, so the next down or move event must set a new startY.
                pulling = false;
                readyToRefresh = false;
                break;

            case MotionEvent.ACTION_MOVE:
                eventY = (int) event.getY();
                // This covers gestures that start lower in the list and reach the top while
                // moving.
                if (!pulling && firstVisibleItem == 0)
                {
                    pulling = true;
                    startY = eventY;
                }

                if (state != E_PULL_DOWN_REFRESH_STATE_RELEASE && pulling && state != 4)
                {
                    // 已过界时往回拉，回到下拉状态或还原初始状态
                    if (state == E_PULL_DOWN_REFRESH_STATE_ENTER)
                    {
                        // The header moves a third of the finger travel. For example, with a 60 px
                        // header, 120 px of travel gives 40, which is below 60, so the state
                        // returns to pulling; 180 px gives 60, so it stays ready.
                        if ((eventY - startY) / 3 < headerHeight && eventY - startY > 0)
                        {
                            state = E_PULL_DOWN_REFRESH_STATE_PULLING;
                            updateHeader();
                        }
                        else if (eventY - startY <= 0)
                        {
                            state = E_PULL_DOWN_REFRESH_STATE_NORMAL;
                            updateHeader();
                        }
                    }

                    // 下拉过界则进入松开刷新状态，回到起点则还原初始状态
                    if (state == E_PULL_DOWN_REFRESH_STATE_PULLING)
                    {
                        // Example: with a 60 px header the state becomes ready at 180 px of
                        // travel, where the top padding reaches 0 and the header is fully shown.
                        if ((eventY - startY) / 3 >= headerHeight)
                        {
                            state = E_PULL_DOWN_REFRESH_STATE_ENTER;
                            readyToRefresh = true;
                            updateHeader();
                        }
                        else if (eventY - startY <= 0)
                        {
                            state = E_PULL_DOWN_REFRESH_STATE_NORMAL;
                            updateHeader();
                        }
                    }

                    // 正常状态下往下拉，进入下拉状态
                    if (state == E_PULL_DOWN_REFRESH_STATE_NORMAL && eventY - startY > 0)
                    {
                        state = E_PULL_DOWN_REFRESH_STATE_PULLING;
                        updateHeader();
                    }

                    // 这里修改padding信息
                    if (state == E_PULL_DOWN_REFRESH_STATE_PULLING)
                    {
                        // The top padding runs from -headerHeight at no travel toward 0; with a 60
                        // px header and 90 px of travel it is -30, so half the header is visible.
                        headerView.setPadding(0, -1 * headerHeight + (eventY - startY) / 3, 0, 0);
                    }

                    if (state == E_PULL_DOWN_REFRESH_STATE_ENTER)
                    {
                        // Past the threshold the padding turns positive, adding space above the
                        // header as the finger keeps moving.
                        headerView.setPadding(0, (eventY - startY) / 3 - headerHeight, 0, 0);
                    }
                }
                break;
        }
        // The event always continues to ListView, so the list also scrolls.
        return super.onTouchEvent(event);
    }

    private void startArrowAnimation()
    {
        // The drawable set in init must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) arrowImage.getDrawable();
        animation.start();
    }

    // 更新刷新View
    private void updateHeader()
    {
        switch (state)
        {
            case E_PULL_DOWN_REFRESH_STATE_ENTER:
                arrowImage.setVisibility(View.VISIBLE);
                headerText.setVisibility(View.VISIBLE);
                startArrowAnimation();
                headerText.setText("松开刷新...");
                break;
            case E_PULL_DOWN_REFRESH_STATE_PULLING:
                headerText.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
                // Dropping back below the threshold from the ready state restarts the animation
                // once and clears the flag.
                if (readyToRefresh)
                {
                    readyToRefresh = false;
                    startArrowAnimation();
                    headerText.setText("下拉刷新...");
                }
                else
                {
                    headerText.setText("下拉刷新...");
                }
                break;
            case E_PULL_DOWN_REFRESH_STATE_RELEASE:
                // While refreshing, the header sits fully visible with zero padding.
                headerView.setPadding(0, 0, 0, 0);
                headerText.setText("玩命刷新中...");
                break;

            case E_PULL_DOWN_REFRESH_STATE_NORMAL:
                // The normal state hides and collapses the header again and stops its animation.
                headerView.setVisibility(GONE);
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headerText.setText("下拉刷新...");
                AnimationDrawable animation = (AnimationDrawable) arrowImage.getDrawable();
                animation.stop();
                arrowImage.clearAnimation();
                break;
        }
    }

    private void measureView(View child)
    {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The width comes from the layout params with no parent size. The height is exact only
        // when the params give a positive height; otherwise it is left to the content.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0)
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public final void resetRefresh()
    {
        state = E_PULL_DOWN_REFRESH_STATE_NORMAL;
        refreshing = false;
        updateHeader();
    }

    public void setDefaultPageSize(int defaultSize)
    {
        pageSize = defaultSize;
    }

    public final void setLoading(boolean status)
    {
        if (footerView == null)
        {
            return;
        }
        ListAdapter adapter = this.getAdapter();
        int itemNum = pageSize;
        if (adapter != null)
        {

            // The adapter count includes header and footer rows, so both are subtracted to get the
            // data rows; with no adapter the footer is never removed.
            itemNum = adapter.getCount() - this.getFooterViewsCount() - this.getHeaderViewsCount();
        }
        if (!status)// end load
        {
            loadingDone = true;
            // change view
            if (adapter != null && itemNum <= pageSize)
            {
                this.removeFooterView(footerView);
            }
            else if (footerProgress.getVisibility() != GONE)
            {
                footerProgress.setVisibility(GONE);
                footerText.setText("已全部加载完毕");
            }
        }
        else
        {
            loadingDone = false;
            // Starting a load on a short list removes and re-adds the footer, so it is attached
            // exactly once before the spinner shows.
            if (adapter != null && itemNum <= pageSize)
            {
                this.removeFooterView(footerView);
                this.addFooterView(footerView, null, false);
                if (footerProgress.getVisibility() != View.VISIBLE)
                {
                    footerProgress.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载...");
                }
            }
            else if (footerProgress.getVisibility() != View.VISIBLE)
            {
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText("正在加载...");
            }
        }
    }

    /**
     * 重写添加尾部分页项方法
     *
     * @param child
     */
    @Override
    public void addFooterView(View child)
    {
        // Every footer goes through the non-selectable overload.
        this.addFooterView(child, null, false);
    }

    /**
     * 重写添加头部分页项方法
     *
     * @param child
     */
    @Override
    public void addHeaderView(View child)
    {
        // Every header goes through the non-selectable overload.
        this.addHeaderView(child, null, false);
    }

    private boolean listenScroll = false;

    public void setAdapter(BaseAdapter adapter)
    {
        super.setAdapter(adapter);
    }

    public OnRefreshListener getRefreshListener()
    {
        return refreshListener;
    }

    /**
     * Set the listener that will listen for the pull down event.
     *
     * @param refreshListener
     */
    public void setRefreshListener(OnRefreshListener refreshListener)
    {
        // Calling this again replaces the footer: the old one is removed before a fresh one is
        // inflated and added.
        this.refreshListener = refreshListener;
        refreshEnabled = true;

        if (footerView != null)
        {
            this.removeFooterView(footerView);
        }

        footerView = inflater.inflate(R.layout.vrefreshlistview_footer, null);
        footerView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.RefreshList.footerBackground));
        footerText = (TextView) footerView.findViewById(R.id.footer_loading);
        footerText.setTextColor(ThemeUtils.getColor(context, ThemeRes.Text.footerText));
        if (footerText != null)
            footerText.setText("正在加载...");
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
        this.addFooterView(footerView, null, false);
    }

    /**
     * 该方法用于设置下拉刷新，上拉加载更多的背景色,如果传入的 color = 0则表示保持默认背景色
     *
     * @param color
     */
    public void setRefreshHeadTheme(int color)
    {
        // 0 keeps the current backgrounds; the footer is coloured only if setRefreshListener has
        // already created it.
        if (color != 0)
        {
            headerView.setBackgroundColor(color);
            if (footerView != null)
                footerView.setBackgroundColor(color);
        }
    }

    /**
     * 设置是否监听滚动
     *
     * @param listen
     */
    private boolean loadMoreEnabled = true;

    /** Off: reaching the bottom no longer asks the listener for more rows. */
    public void setLoadMoreEnabled(boolean enabled)
    {
        loadMoreEnabled = enabled;
    }

    public void setNeedListenScroll(boolean listen)
    {
        // Turns on onScrolled callbacks from every onScroll call, not only when scrolling stops.
        listenScroll = listen;
    }

    /**
     * 主动进入刷新状态
     */
    public final void beginRefresh()
    {
        if (headerView != null && headerView.getVisibility() != VISIBLE)
            headerView.setVisibility(VISIBLE);

        // The animation starts even when refresh is disabled; the state changes only once
        // setRefreshListener has run.
        startArrowAnimation();
        if (refreshEnabled)
        {
            state = E_PULL_DOWN_REFRESH_STATE_RELEASE;
            updateHeader();

            // Marks a refresh as running without calling onRefresh, so the caller starts the load
            // itself and later calls resetRefresh.
            if (refreshListener != null && !refreshing)
            {
                refreshing = true;
            }
        }
    }

    public int getState()
    {
        return this.state;
    }

    public void setOnScrollListenerEx(AbsListView.OnScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

}
