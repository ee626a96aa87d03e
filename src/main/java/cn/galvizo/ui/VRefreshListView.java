/*
 * A ListView with a pull-down header. Construction inflates and measures the header, then hides it
 * above the list with a negative top padding equal to its height. When refreshEnabled is true,
 * onTouchEvent tracks a drag that starts while firstVisibleItem is 0. As the pull, divided by 3,
 * crosses the header height, headerState moves through PULL_START, PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH, and lifting the finger from RELEASE_TO_REFRESH enters REFRESHING.
 * updateHeaderByState applies each state's padding, text and animation. The list is its own scroll
 * listener; it records visibility data and forwards each callback to externalScrollListener.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeStyles;
import cn.galvizo.ThemeUtil;
import cn.galvizo.pf.R;

public class VRefreshListView extends ListView implements OnScrollListener
{

	private LinearLayout headerView;
	private TextView headerText;
	/**
	 * Holds one of the five state constants below; in REFRESHING or PULL_QUIET, move and release
	 * events leave the header untouched.
	 */
	private int headerState;
	/**
	 * Set when a drag crosses into RELEASE_TO_REFRESH. It is cleared on ACTION_UP, or by
	 * updateHeaderByState when PULL_TO_REFRESH consumes it to restart the progress animation.
	 */
	private boolean shouldFlipArrow;
	private RotateAnimation flipUpAnimation, flipDownAnimation;
	/**
	 * Measured once in initView; it is both the hidden offset and the release threshold for the
	 * divided pull distance.
	 */
	private int headerHeight;
	private int headerWidth;
	private boolean isDragging;
	/**
	 * Y where the current drag began; every pull distance is lastY minus this.
	 */
	private int dragStartY;
	private ImageView progressImage; // 下拉刷新的图片
	private Context context;
	/**
	 * Written by onScroll; a drag only begins while this is 0, which is the header row at the top.
	 */
	public int firstVisibleItem; // 第一个可见的item下标
	public int visibleItemCount; // 可见的item的数量

	private LayoutInflater inflater;

	public static interface OnRefreshListener
	{
	}

	/** 刷新的监听句柄 */
	public OnRefreshListener refreshListener;

	protected View footerView = null;
	protected TextView footerText = null;
	protected ProgressBar footerProgress = null;
	/**
	 * True only while getLastVisiblePosition equals totalItemCount - 1.
	 */
	public boolean lastItemVisible; // 标志是否滑动到最后一个单元
	public boolean loadingMore = true; // 标志是否开始执行加载更多
	private boolean refreshTriggered = false; // 标志是否开始执行刷新
	/**
	 * Receives every scroll callback after this class's own bookkeeping, since
	 * setOnScrollListener(this) takes the list's listener slot.
	 */
	AbsListView.OnScrollListener externalScrollListener;
	private boolean refreshEnabled; // 标志是否允许执行刷新操作
	private boolean useAltStyle; // 标志使用自定义的样式
	private boolean notifyScrollListener = false; // 标志是否处理OnScrollListener回调

	/**
	 * Both constructors call initView after super, so the header exists before any layout or
	 * touch.
	 */
	public VRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs);
	}

	public VRefreshListView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs)
	{
		if (attrs != null)
		{
			getContext().obtainStyledAttributes(attrs,
					ThemeStyles.Styleable.CStockTheme);
		}
		this.context = context;
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.vrefreshlistview_header, null);
		headerView.setBackgroundColor(useAltStyle ? Color.WHITE : ThemeUtil
				.getThemeColor(context,
						ResIds.ResValues.headerBackgroundColor));
		progressImage = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_progress);
		progressImage
				.setImageResource(useAltStyle ? R.drawable.anim_niu : ThemeUtil
						.getThemeResource(ResIds.ResValues.progressDrawable));
		progressImage.setMinimumWidth(70);
		progressImage.setMinimumHeight(50);

		headerText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		// The header is not attached yet, so it is measured by hand; otherwise getMeasuredHeight
		// would still be 0.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// Pushes the header fully out of view, e.g. a 120px header gets top padding -120.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// Added as a non-selectable row with no data, so it sits at position 0 ahead of the
		// adapter rows.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Rotates 0 to -180 degrees about the centre in 250ms, and setFillAfter keeps the final
		// angle; flipDownAnimation is the reverse in 200ms.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		headerState = PULL_START;
		// With refresh disabled, onTouchEvent hands every event straight to ListView.
		refreshEnabled = false;
		this.setFastScrollEnabled(false);
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
	 * .widget.AbsListView, int)
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

		if ((scrollState == OnScrollListener.SCROLL_STATE_FLING)
				|| (scrollState == OnScrollListener.SCROLL_STATE_IDLE))
		{

			// Only when scrolling settles with the last row shown, a listener set and no load
			// running; loadingMore then stays true, so later settles skip this.
			if (lastItemVisible && refreshListener != null && !loadingMore)
			{
				loadingMore = true;
			}
		}

		// 拦截Scroll事件
		if (this.externalScrollListener != null)
		{
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		// True only when equal, e.g. 20 items with last visible position 19.
		if (Math.abs(getLastVisiblePosition() - (totalItemCount - 1)) <= 0)
		{
			lastItemVisible = true;
		}
		else
		{
			lastItemVisible = false;
		}

		// 拦截Scroll事件
		if (this.externalScrollListener != null)
		{
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Drives the pull-to-refresh state machine, then always passes the event to ListView so normal
	 * scrolling still works.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!refreshEnabled)
		{
			return super.onTouchEvent(event);
		}
		if (headerView != null)
		{
			// PULL_START sets the header GONE, so each touch makes it visible again.
			if (headerView.getVisibility() != View.VISIBLE)
			{
				headerView.setVisibility(View.VISIBLE);
			}
		}

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Starts a drag only at the top and keeps an origin already set.
				if ((firstVisibleItem == 0) && (!isDragging))
				{
					isDragging = true;
					dragStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// A short pull, still PULL_TO_REFRESH, snaps back to PULL_START. A full pull
				// enters REFRESHING, which pins the header at padding 0, and refreshTriggered
				// keeps this from repeating.
				if ((headerState != REFRESHING) && (headerState != PULL_QUIET))
				{
					if (headerState == PULL_TO_REFRESH)
					{
						headerState = PULL_START;
						updateHeaderByState();
					}

					if ((headerState == RELEASE_TO_REFRESH)
							&& (refreshEnabled))
					{
						headerState = REFRESHING;
						updateHeaderByState();

						if ((refreshListener != null) && (!refreshTriggered))
						{
							refreshTriggered = true;
						}
					}
				}
				isDragging = false;
				shouldFlipArrow = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int lastY = (int) event.getY();
				// A drag can also start mid-move once the list reaches the top, counting distance
				// from that point.
				if ((!isDragging) && (firstVisibleItem == 0))
				{
					isDragging = true;
					dragStartY = lastY;
				}
				if ((headerState == REFRESHING) || (!isDragging)
						|| (headerState == PULL_QUIET))
				{
					break;
				}
				if (headerState == RELEASE_TO_REFRESH)
				{
					// Integer division by 3 adds resistance: with a 120px header, a 300px pull
					// gives 100 and drops back to PULL_TO_REFRESH, while 360px gives 120 and
					// stays.
					if (((lastY - dragStartY) / 3 < headerHeight)
							&& (lastY - dragStartY > 0))
					{
						headerState = PULL_TO_REFRESH;
						updateHeaderByState();
					}
					else if (lastY - dragStartY <= 0)
					{
						headerState = PULL_START;
						updateHeaderByState();
					}
				}
				if (headerState == PULL_TO_REFRESH)
				{
					// Crossing the threshold sets shouldFlipArrow so the progress animation
					// restarts.
					if ((lastY - dragStartY) / 3 >= headerHeight)
					{
						headerState = RELEASE_TO_REFRESH;
						shouldFlipArrow = true;
						updateHeaderByState();
					}
					else if (lastY - dragStartY <= 0)
					{
						headerState = PULL_START;
						updateHeaderByState();
					}
				}
				// Runs after the other checks, so a drag just entered here is padded on the same
				// event.
				if ((headerState == PULL_START) && (lastY - dragStartY > 0))
				{
					headerState = PULL_TO_REFRESH;
					updateHeaderByState();
				}

				if (headerState == PULL_TO_REFRESH)
				{
					// With a 120px header and a 150px pull, padding is -120 + 50 = -70, so 50px of
					// header shows.
					headerView.setPadding(0, -1 * headerHeight + (lastY - dragStartY) / 3, 0, 0);
				}

				if (headerState == RELEASE_TO_REFRESH)
				{
					// Same formula past the threshold gives zero or positive padding, e.g. a 450px
					// pull gives +30 of extra gap.
					headerView.setPadding(0, (lastY - dragStartY) / 3 - headerHeight, 0, 0);
				}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Measures a detached view: width from its layout params, height EXACTLY if a positive height
	 * is set, else UNSPECIFIED so it reports its natural height. Missing params default to full
	 * width by wrap-content height.
	 */
	private void measureView(View child)
	{
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null)
		{
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0)
		{
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		}
		else
		{
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * The values only tell the states apart; they are compared, never computed with.
	 */
	private final static int PULL_START = 3;
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int PULL_QUIET = 4;

	/**
	 * Requires the progress image's drawable to be an AnimationDrawable, or the cast throws.
	 */
	private void startProgressAnimation()
	{
		AnimationDrawable animationDrawable = (AnimationDrawable) progressImage
				.getDrawable();
		animationDrawable.start();
	}

	/**
	 * Applies the visuals for headerState without changing it. PULL_START hides the header,
	 * restores the hidden padding and stops the animation. PULL_QUIET and unknown values change
	 * nothing.
	 */
	private void updateHeaderByState()
	{
		switch (headerState)
		{
		case REFRESHING:// 重刷
			headerView.setPadding(0, 0, 0, 0);
			headerText.setText("玩命刷新中...");
			break;
		case RELEASE_TO_REFRESH:// 释放刷新
			progressImage.setVisibility(View.VISIBLE);
			headerText.setVisibility(View.VISIBLE);
			startProgressAnimation();
			headerText.setText("松开刷新...");
			break;
		case PULL_TO_REFRESH:// 下拉刷新
			headerText.setVisibility(View.VISIBLE);
			progressImage.setVisibility(View.VISIBLE);
			if (shouldFlipArrow)
			{
				shouldFlipArrow = false;
				startProgressAnimation();
				headerText.setText("下拉刷新...");
			}
			else
			{
				headerText.setText("下拉刷新...");
			}
			break;
		case PULL_START:
			headerView.setVisibility(View.GONE);
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerText.setText("下拉刷新...");
			AnimationDrawable animationDrawable = (AnimationDrawable) progressImage
					.getDrawable();
			animationDrawable.stop();
			progressImage.clearAnimation();
			break;
		default:
			break;
		}
	}

}
