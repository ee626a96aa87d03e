/*
 * Shows a table whose header and rows share a fixed left column and a right part that scrolls
 * sideways in whole columns, on top of a pull-to-refresh list. setTitleArray builds the views from
 * titles, widths and flags set beforehand, so those setters must be called first, and the list,
 * adapter and listeners exist only after it. A horizontal drag caught by onInterceptTouchEvent is
 * fed by onTouchEvent into the shared Scroller. computeScroll then applies the clamped position to
 * the movable header and to each attached row's list_movable_view, and snaps to the nearest column
 * once motion settles. The flags it updates tell the inner header layout whether to paint its left
 * and right arrows.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 双向滚动的整体列表View
 */
public class ScrollListView extends RelativeLayout {
	/**
	 * Values passed as the last argument of OnHeaderClickedListener.onClick: LEFT for a
	 * fixed-header title, RIGHT for a movable one.
	 */
	protected static final int LEFT = 0;
	protected static final int RIGHT = 1;
	private static final int SNAP_VELOCITY = 600;
	/**
	 * TOUCH_STATE_SCROLLING is set once a horizontal drag passes the touch slop; while it holds,
	 * moves are intercepted and checkScreen refuses to pick a column.
	 */
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private static final String TAG = ScrollListView.class.getSimpleName();
	/**
	 * True while the header offset is above zero; computeScroll sets it, and the header draws the
	 * left arrow only when it is set.
	 */
	private boolean isScrolled;
	/**
	 * Tags set on the fixed header titles by index, so the fixed title array can hold at most two
	 * entries before buildFixHead indexes past this array.
	 */
	public static final String[] S_TITLE_TAGS = { "namecode",
			"price" };
	// 悬浮头部左右箭头
	private boolean showRightArrow;
	// 是否有序号
	private boolean isLineNumberShow;
	/**
	 * Stays zero until setLineNumberShow(true); it pads the fixed header and shifts the left
	 * arrow.
	 */
	private int zxgNumberWidth; // 序号标记宽度
	private boolean isShowHeadIcon;// 自选股头部是否用图标，为true时使用图标，否则为文字。

	/**
	 * When it is ZXG, the fixed header width and the left arrow's position both grow by
	 * getExtraWidth().
	 */
	private Goods.GROUP group;// 用于区分自选股等专用页面
	private int fixedWidth;
	private float mLastMotionX; // 手指移动的x坐标
	private float mLastMotionY; // 手指移动的y坐标
	private Scroller mScroller; // 执行动画的对象
	private boolean showNew;// 是否显示new标志
	/**
	 * Analytics event key logged on each finger lift in onTouchEvent; null or empty skips logging.
	 */
	private String ubKey;
	private int mTouchSlop; // 触发移动的阈值，小于此值被认为是点击事件，大于此值被认为是手指移动
	private int mTouchState = TOUCH_STATE_REST; // 标记当前触摸状态
	/**
	 * Holds the row position last passed to setCurrentScreenIndex; horizontal scrolling never
	 * changes it.
	 */
	private int currentScreenIndex = 0; // 当前页的index
	/**
	 * Pixel width given to every header column, fixed and movable; the snapping math reads it back
	 * as the measured width of the first movable title.
	 */
	private int itemWidth = 60; // 表头的宽度
	private int extraIconMJDPWidth = (int) getResources().getDimension( // 末交易打评的宽度
			R.dimen.mjdp_width);
	private int extraIconAlertWidth = (int) getResources().getDimension( // 提醒闹钟的宽度
			R.dimen.alert_bell_width);
	private int extraIconXXDLWidth = (int) getResources().getDimension( // 信息地雷
			R.dimen.pm_xxdl_width);
	private VelocityTracker mVelocityTracker; // 滑屏的VelocityTracker
	private Context mContext;
	/**
	 * Seventeen "--" placeholders, used until setMovableHead or setTitleArray supplies real
	 * titles.
	 */
	private String[] mTitleMovableStr = { "--", "--", "--", "--", "--", "--", "--", "--", "--", "--", "--", "--",
			"--", "--", "--", "--", "--" };

	private String[] mTitleFixStr = { "--" }; // 固定表头的文字

	protected GestureDetector m_gesturedetector = null;
	private YMPullToRefreshListView refreshView;

	private LinearLayout mLayoutHeader;
	private LinearLayout leftFixHead; // 左部固定的表头
	private LinearLayout rightMovableHead; // 右部可滚动的表头
	private ListView listViewMovable; // 右部可滚动的表体

	/**
	 * Header text color read from the theme in the constructors; the builders use it for every
	 * title and for the pull label.
	 */
	private int mColorText = 0;

	OnHeaderClickedListener onHeaderClickedListener = null; // 表头监听

	/**
	 * Sum of the three icon widths in pixels; getDimension returns a float and the casts drop the
	 * fraction. buildFixHead and the left arrow add it only for the ZXG group.
	 */
	public int getExtraWidth() {
		return extraIconAlertWidth + extraIconXXDLWidth + extraIconMJDPWidth;
	}

	/**
	 * All constructors end here, so the theme color, Scroller and touch slop are set whichever one
	 * is used; no child views exist until setTitleArray.
	 */
	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mColorText = ThemeUtils.getThemedColor(context,
				ThemeRes.DrawableIds.headerTextColor);
		InitScrollListView(context);
	}

	public void setUbKey(String ubKey) {
		this.ubKey = ubKey;
	}

	public YMPullToRefreshListView getRefreshView() {
		return refreshView;
	}

	public void setRefreshView(YMPullToRefreshListView refreshView) {
		this.refreshView = refreshView;
	}

	public void setGroup(Goods.GROUP group) {
		this.group = group;
	}

	/**
	 * Passing false clears only the flag; zxgNumberWidth keeps any width loaded earlier, and
	 * buildFixHead still uses that value.
	 */
	public void setLineNumberShow(boolean isShow) {
		this.isLineNumberShow = isShow;
		if (isShow)
			zxgNumberWidth = (int) getResources().getDimension(
					R.dimen.number_width);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mColorText = ThemeUtils.getThemedColor(context,
				ThemeRes.DrawableIds.headerTextColor);
	}

	public ScrollListView(Context context) {
		this(context, null);
		mColorText = ThemeUtils.getThemedColor(context,
				ThemeRes.DrawableIds.headerTextColor);
	}

	public int getmNumberWidth() {
		return zxgNumberWidth;
	}

	private void InitScrollListView(Context context) {
		// The decelerating interpolator shapes startScroll animations, such as the snap in
		// snapToScreen.
		mScroller = new Scroller(context, new DecelerateInterpolator(.5f));
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private void actionUP() {
	}

	public void setShouldShowNew(boolean showNew) {
		this.showNew = showNew;
	}

	public void setShouldShowRightArrow(boolean show) {
		// Resetting isScrollEnd makes the right arrow show until computeScroll next reaches the
		// far end.
		showRightArrow = show;
		isScrollEnd = false;
	}

	/**
	 * 构建双向可滑动listview
	 */
	private View buildScrollListView() { // 分四块 包了两层线性布局
		// Header above, list below, stacked vertically; building the header also assigns
		// leftFixHead and rightMovableHead as a side effect.
		LinearLayout mainLayout = new LinearLayout(mContext);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(buildHeadLayout()); // 把所有表头添加进来
		mainLayout.addView(buildMoveableListView()); // 所有表体的内容
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(params);
		return mainLayout;
	}

	private LinearLayout buildFixHead() {
		LinearLayout fixHead = new LinearLayout(mContext);
		// One TextView per fixed title, each itemWidth wide; no more than two titles fit
		// S_TITLE_TAGS.
		for (int i = 0; i < mTitleFixStr.length; i++) {
			TextView text = new TextView(mContext);
			text.setSingleLine();
			text.setEllipsize(TextUtils.TruncateAt.END);
			text.setText(mTitleFixStr[i]); // 填充文字
			text.setGravity(Gravity.CENTER);
			text.setTextColor(mColorText);
			int padding = 0;
			// Only the first title gets the themed icon on its right, with right padding d9 so
			// text and icon keep apart.
			if (isShowHeadIcon) {
				if (i == 0) {
					padding = getResources().getDimensionPixelSize(R.dimen.d9);
					text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							ThemeUtils
									.getThemedResId(ThemeRes.DrawableIds.headIcon),
							0);
				}
			}

			text.setPadding(0, getResources().getDimensionPixelSize(R.dimen.d2)
					+ mHeadPaddingTop, padding,
					getResources().getDimensionPixelSize(R.dimen.d2)
							+ mHeadPaddingBottom);
			// Copied to a final local so each click listener reports its own column.
			final int index = i;
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) { // 表头点击监听
					if (onHeaderClickedListener != null)
						onHeaderClickedListener.onClick(arg0, index,
								LEFT);
				}
			});

			text.setTag(S_TITLE_TAGS[i]);
			RelativeLayout.LayoutParams params = new LayoutParams(
					itemWidth, // 表头项的宽度
					LayoutParams.WRAP_CONTENT);
			fixHead.addView(text, params);
		}

		LayoutParams params0 = null;
		// Example: itemWidth 200 and number width 40 give 240 px, and for ZXG the three icon
		// widths are added. The left padding of zxgNumberWidth then keeps titles clear of the
		// number column.
		int width = itemWidth + zxgNumberWidth; // 表头的左部分宽度
		if (group != null && group == Goods.GROUP.ZXG) {
			width += getExtraWidth();
		}
		params0 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		fixHead.setLayoutParams(params0);
		fixHead.setPadding(zxgNumberWidth, 0, 0, 0); // 自选股的序号
		fixHead.setGravity(Gravity.CENTER_VERTICAL); // 设置对齐
		leftFixHead = fixHead;
		return fixHead;
	}

	/** 构建标题行 */
	public View buildHeadLayout() {
		// Each call builds new fixed and movable parts and repoints leftFixHead, rightMovableHead
		// and mLayoutHeader at them, so scrolling drives only the latest header built.
		MLinearLayout head = new MLinearLayout(mContext);
		LinearLayout mLeftHead = buildFixHead(); // 表头标题_左
		head.addView(mLeftHead); // 置头部的左部分
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout mRightHead = buildMovableHead(); // 表头标题_右
		head.addView(mRightHead, params); // 置头部的右部分
		head.setGravity(Gravity.CENTER_VERTICAL);
		mLayoutHeader = head;
		mLayoutHeader.setVisibility(VISIBLE);
		head.setBackgroundColor(ThemeUtils.getThemedColor(mContext,
				ThemeRes.DrawableIds.headerBackground));
		return head;
	}

	private int mHeadPaddingTop = getResources().getDimensionPixelSize(
			R.dimen.d4); // 头部元素的顶部空隙
	private int mHeadPaddingBottom = getResources().getDimensionPixelSize(
			R.dimen.d4); // 头部元素的底部空隙

	private LinearLayout buildMovableHead() {
		LinearLayout movableHead = new LinearLayout(mContext);
		// One column per movable title; the count sets how far the header can scroll, since the
		// limit is column width times child count minus visible width.
		int cols = mTitleMovableStr.length;
		for (int i = 0; i < cols; i++) {
			TextView text = new TextView(mContext);
			text.setText(mTitleMovableStr[i]);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(mColorText);
			text.setPadding(0, getResources().getDimensionPixelSize(R.dimen.d2)
					+ mHeadPaddingTop, 0,
					getResources().getDimensionPixelSize(R.dimen.d2)
							+ mHeadPaddingBottom);

			final int index = i;
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) { // 表头右侧的监听
					if (onHeaderClickedListener != null)
						onHeaderClickedListener
								.onClick(arg0, index, RIGHT);
				}
			});

			// Every movable column gets the same itemWidth, which is what lets checkScreen and
			// snapToScreen treat the first child's width as the width of all.
			movableHead.addView(text, itemWidth, LayoutParams.WRAP_CONTENT);
		}
		movableHead.setGravity(Gravity.CENTER_VERTICAL);
		rightMovableHead = movableHead;
		return movableHead;
	}

	private View buildMoveableListView() {
		LinearLayout layout = new LinearLayout(mContext);
		// Each build creates a new pull-to-refresh list, so adapters, listeners and footers set on
		// an earlier list are not carried over.
		refreshView = new YMPullToRefreshListView(getContext());
		LayoutParams lay = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		refreshView.setLayoutParams(lay);
		refreshView.setPullLabelColor(mColorText);
		refreshView.setPullLabel(getResources()
				.getString(R.string.pull_to_refresh_pull_headerlabel1), getResources()
				.getString(R.string.pull_to_refresh_pull_footerlabel1));
		// listViewMovable is the list inside this refreshView; a later setRefreshView does not
		// change it.
		listViewMovable = refreshView.getRefreshableView();
		listViewMovable.setBackgroundColor(ThemeUtils.getThemedColor(
				getContext(), ThemeRes.DrawableIds.listBackground));
		listViewMovable.setCacheColorHint(getResources()
				.getColor(R.color.transparent));// 设置背景透明
		listViewMovable.setDivider(getResources().getDrawable(ThemeUtils.getThemedResId(
				ThemeRes.DrawableIds.listDivider))); // 改变二级分割线 的 下划线
		listViewMovable.setVerticalFadingEdgeEnabled(false);
		layout.addView(refreshView);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		return layout;
	}

	@Override
	public void computeScroll() {
		// Runs as part of drawing; while the Scroller is active its value is clamped and applied,
		// and once it stops the header is snapped to a column.
		super.computeScroll();
		/*
		 * 调用startScroll的时候scroller.computeScrollOffset()返回true，
		 * 会在View重绘的时候调用该方法，在上面有实现View的重绘
		 * //computeScrollOffset()会判断，滚动有没有结束。
		 */
		if (mScroller.computeScrollOffset()) {
			/** 获得当前X坐标 */
			int currX = mScroller.getCurrX();
			// Largest scroll offset: all columns' width minus the header's visible width. Example:
			// 17 columns of 60 px in a 400-px header give 1020 - 400 = 620, so a Scroller value of
			// 700 is clamped to 620.
			int nLeftViewWidth = rightMovableHead.getChildAt(0).getWidth()
					* rightMovableHead.getChildCount()
					- rightMovableHead.getWidth();

			if (currX < 0)
				currX = 0;
			else if (currX > nLeftViewWidth)
				currX = nLeftViewWidth;

			// Header and rows get the same offset so columns stay aligned.
			if (currX >= 0) {
				rightMovableHead.scrollTo(currX, 0); // 让右部表头跟着移动
				scrollChildTo(currX);

				// isScrollEnd turns true exactly at the clamped maximum, which hides the right
				// arrow.
				if (showRightArrow) {
					if (currX < nLeftViewWidth)
						isScrollEnd = false;
					else
						isScrollEnd = true;
				}

				if (currX > 0) {
					isScrolled = true;
				} else {
					isScrolled = false;
				}
			}

			/** 判断是否已到达指定位置，到达后停靠到对应的列 */
			if (mScroller.isFinished()
					|| (Math.abs(mScroller.getCurrX() - mScroller.getFinalX()) <= 3)) {
				// Snapping starts once the animation ends or is within 3 px of its target;
				// comparing against mLastWhichScreen keeps a settled header from restarting the
				// same snap every frame.
				int newscreen = checkScreen();

				if (newscreen >= 0 && newscreen != mLastWhichScreen) {
					snapToScreen(newscreen);
				}
			}

			// Asks for another frame so computeScroll keeps running until the Scroller finishes.
			invalidate();
		} else {
			// With no animation running, a header left between columns still gets snapped.
			int newscreen = checkScreen();
			if (newscreen >= 0 && newscreen != mLastWhichScreen) {
				snapToScreen(newscreen);
			}
		}
	}

	protected void scrollChildTo(int scrollX) {
		// Searches this view's hierarchy for the list by the platform id; only rows attached as
		// children right now are moved, so a row bound later takes its offset some other way.
		ListView list = (ListView) findViewById(android.R.id.list);
		if (list != null) {
			int childCount = list.getChildCount(); // 某一页显示的子项个数
			for (int i = 0; i < childCount; i++) { // 某一页中的每一项
				View view = list.getChildAt(i);
				if (view instanceof ViewGroup) {
					View v = ((ViewGroup) view)
							.findViewById(R.id.list_movable_view);
					if (v != null) {
						v.scrollTo(scrollX, 0);
					}
				}
			}
		}
	}

	// 滑动前、后屏位置
	private int mLastWhichScreen = 0;

	/**
	 * 根据当前滚动位置计算应停靠的列，非静止状态时返回-1
	 */
	public int checkScreen() {
		int which = -1;
		int currentX = 0;

		// Returns -1 during a drag, so snapping waits until the finger lifts.
		if (mTouchState == TOUCH_STATE_REST && rightMovableHead != null) {
			int widthScreen = rightMovableHead.getChildAt(0).getWidth(); // 每列的宽度
			currentX = mScroller.getCurrX();
			int maxScrollLeft = rightMovableHead.getChildAt(0).getWidth()
					* rightMovableHead.getChildCount()
					- rightMovableHead.getWidth();
			if (currentX < 0) {
				currentX = 0;
			} else if (currentX > maxScrollLeft) {
				currentX = maxScrollLeft;
			}

			if (currentX != 0 || currentX != maxScrollLeft) {
				// Adding half a column before dividing rounds to the nearest column. Example:
				// width 60 and x 95 give (30 + 95) / 60 = 2; x 80 gives 110 / 60 = 1.
				which = (widthScreen / 2 + currentX) / widthScreen;
			}
		}
		return which;
	}

	/**
	 * 滑动到指定的页数
	 */
	public void snapToScreen(int whichScreen) {
		int widthScreen = rightMovableHead.getChildAt(0).getWidth();
		whichScreen = Math.max(0,
				Math.min(whichScreen, rightMovableHead.getChildCount() - 1));
		mLastWhichScreen = whichScreen;
		// A target more than one column away is jumped to at once and any animation stopped;
		// otherwise the Scroller animates over twice the pixel distance in milliseconds. Example:
		// width 60, column 2, scrollX 95 give delta 25 over 50 ms.
		if (Math.abs(whichScreen * widthScreen - rightMovableHead.getScrollX()) > widthScreen) {
			if (whichScreen * widthScreen >= 0) {
				rightMovableHead.scrollTo(whichScreen * widthScreen, 0);
				scrollChildTo(whichScreen * widthScreen);
			}
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
		} else {
			if (rightMovableHead.getScrollX() != (whichScreen * widthScreen)) {
				final int delta = (whichScreen * widthScreen) - rightMovableHead.getScrollX();
				mScroller.startScroll( // 开启动画
						rightMovableHead.getScrollX(), 0, delta, 0,
						Math.abs(delta) * 2); // 滑动delta值
				// invalidate leads to computeScroll, which drives the animation frame by frame.
				invalidate();
			}
		}
	}

	public int getCurrentScreenIndex() {
		return currentScreenIndex;
	}

	public View getHeaderLayout() {
		return mLayoutHeader;
	}

	public ListView getRightListView() {
		return listViewMovable;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 在这里我们做一次判断，如果手指是向左或者向右滑动的，我们应该立即截断Touch事件，不让子元素处理 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag is under way, every move goes straight to onTouchEvent.
		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_MOVE)
				&& (mTouchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = x;
				mLastMotionY = y;
				if (!mScroller.isFinished()) { // Scroller没有完成
					mScroller.abortAnimation(); // 停止动画
				}
				// After the abort above isFinished is true, so DOWN leaves the state at rest and
				// taps reach the children.
				mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;
			case MotionEvent.ACTION_MOVE:
				final int xDiff = (int) Math.abs(mLastMotionX - x);
				final int yDiff = (int) Math.abs(mLastMotionY - y);
				// Only a move more horizontal than vertical and longer than the slop starts a
				// drag; vertical moves stay with the list.
				if (xDiff > yDiff && (xDiff > mTouchSlop)) {
					mTouchState = TOUCH_STATE_SCROLLING; // 滚动
				}
				break;
			case MotionEvent.ACTION_UP:
				mTouchState = TOUCH_STATE_REST; // 静止状态
				break;
			case MotionEvent.ACTION_CANCEL:
				mTouchState = TOUCH_STATE_REST;
				break;
		}
		// Returning true takes the event stream from the children for the rest of the gesture.
		return mTouchState != TOUCH_STATE_REST;
	}

	private boolean isScrollEnd;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Obtained lazily at the first event and recycled on ACTION_UP, so each gesture gets a
		// fresh tracker.
		if (mVelocityTracker == null) { // 向VelocityTracker添加MotionEvent
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event); // VelocityTracker

		final int action = event.getAction();
		final float x = event.getX();
		event.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastMotionX = x;

				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left gives a positive delta, which scrolls the columns toward
				// the end.
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;

				if (mScroller != null && rightMovableHead != null) {
					// A zero-duration startScroll makes the next computeScroll jump straight to
					// scrollX + deltaX, where the bounds and arrow flags are applied.
					mScroller.startScroll(rightMovableHead.getScrollX(), 0,
							deltaX, 0, 0); // 初始化滚动条x坐标
					invalidate();
				}

				break;

			case MotionEvent.ACTION_UP:

				// Logged on every lift handled here, whether or not the header moved.
				if (!TextUtils.isEmpty(ubKey))
					Analytics.logEvent(ubKey, "");

				final VelocityTracker velocityTracker = mVelocityTracker;
				// Velocity in pixels per second.
				velocityTracker.computeCurrentVelocity(1000); // 计算VelocityTracker的当前速度
				int velocityX = (int) velocityTracker.getXVelocity();

				if (mScroller != null && rightMovableHead != null) {
					int nLeftViewWidth = rightMovableHead.getChildAt(0).getWidth()
							* rightMovableHead.getChildCount()
							- rightMovableHead.getWidth();
					// The sign flips because a rightward finger speed must lower the offset;
					// bounds 0 to max(0, limit) keep the fling inside the columns even when all
					// fit on screen, and computeScroll snaps once it settles.
					mScroller.fling(rightMovableHead.getScrollX(), 0, -velocityX, 0,
							0, Math.max(0, nLeftViewWidth), 0, 0);
					invalidate();
				}

				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
				mTouchState = TOUCH_STATE_REST;

				break;
			case MotionEvent.ACTION_CANCEL:
				mTouchState = TOUCH_STATE_REST;
				break;
		}
		// Every event is consumed, including ones that arrive without a horizontal drag.
		return true;
	}

	public void setCurrentScreenIndex(int currentScreenIndex) {
		this.currentScreenIndex = currentScreenIndex;
		if (listViewMovable != null)
			listViewMovable.setSelection(currentScreenIndex); // 设定ListView开始位置
	}

	/** 设置固定表头 */
	public void setFixHead(String[] fixTitles, int fixWidth, int itemWidth) {
		this.itemWidth = itemWidth;
		this.mTitleFixStr = fixTitles;
	}

	/** 设置可移动表头 */
	public void setMovableHead(String[] movableTitles) {
		this.mTitleMovableStr = movableTitles;
	}

	public void setOnHeaderClickedListener(
			OnHeaderClickedListener onHeaderClickedListener) {
		this.onHeaderClickedListener = onHeaderClickedListener;
	}

	public void setOnItemClickedListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		// Needs the list made by setTitleArray; before that listViewMovable is null.
		listViewMovable.setOnItemClickListener(onItemClickListener);
	}

	public void setScrollListViewAdapter(BaseAdapter adapter) {
		if (listViewMovable != null) {
			listViewMovable.setAdapter(adapter);
			// A ScrollListViewAdapter is also handed the current movable header.
			if (adapter instanceof ScrollListViewAdapter)
				((ScrollListViewAdapter) adapter)
						.setLayout(rightMovableHead);
		}
	}

	// 表头点击监听
	public interface OnHeaderClickedListener {
		/**
		 * index counts from zero within its part; tag is LEFT or RIGHT.
		 */
		public void onClick(View v, int index, int tag);
	}

	public float getLastMotionX() {
		return mLastMotionX;
	}

	public float getLastMotionY() {
		return mLastMotionY;
	}

	public Scroller getScroller() {
		return mScroller;
	}

	public int getTouchSlop() {
		return mTouchSlop;
	}

	public int getTouchState() {
		return mTouchState;
	}

	public VelocityTracker getVelocityTracker() {
		return mVelocityTracker;
	}

	public void setLastMotionX(float mLastMotionX) {
		this.mLastMotionX = mLastMotionX;
	}

	public void setLastMotionY(float mLastMotionY) {
		this.mLastMotionY = mLastMotionY;
	}

	public void setScroller(Scroller mScroller) {
		this.mScroller = mScroller;
	}

	public void setTouchSlop(int mTouchSlop) {
		this.mTouchSlop = mTouchSlop;
	}

	public void setTouchState(int mTouchState) {
		this.mTouchState = mTouchState;
	}

	public void setVelocityTracker(VelocityTracker mVelocityTracker) {
		this.mVelocityTracker = mVelocityTracker;
	}

	public LinearLayout getLeftFixHead() {
		return leftFixHead;
	}

	public void setLeftFixHead(LinearLayout leftFixHead) {
		this.leftFixHead = leftFixHead;
	}

	public LinearLayout getRightMovableHead() {
		return rightMovableHead;
	}

	public void setRightMovableHead(LinearLayout rightMovableHead) {
		this.rightMovableHead = rightMovableHead;
	}

	// 回到顶部的功能
	public boolean m_bNeedTop = false;

	/**
	 * True only when the list reports zero vertical scroll and setNeedTop turned the feature on.
	 */
	public boolean isOnTop() {
		if (listViewMovable != null) // y轴的滚动为0时，即每一项都没滚动
			return listViewMovable.getScrollY() == 0 && m_bNeedTop;
		return false;
	}

	public boolean isNeedTop() {
		return m_bNeedTop;
	}

	public void setNeedTop(boolean flag) {
		m_bNeedTop = flag;
		// Needs refreshView, so call after setTitleArray or setRefreshView.
		refreshView.setNeedTop(m_bNeedTop);
	}

	public boolean isOnBottom() {
		if (listViewMovable != null) {
			int c = listViewMovable.getChildCount();
			if (c > 0) {
				// Estimates content height from the first row's height. Example: 10 rows of 50 px
				// in a 400-px list give 100; the result is true only when this view's own scrollY
				// equals it.
				int h = c * listViewMovable.getChildAt(0).getHeight()
						- listViewMovable.getHeight();
				if (this.getScrollY() == h)
					return true;
				return false;
			}
		}
		return false;
	}

	public void setShowHeadIcon(boolean isShowHeadIcon) {
		this.isShowHeadIcon = isShowHeadIcon;
	}

	public void setTitleArray(String[] fixTitles, String[] movableTitles) {
		this.mTitleFixStr = fixTitles;
		this.mTitleMovableStr = movableTitles;

		// Rebuilds the whole view from the current titles, widths and flags, so the setters for
		// those must come before this call.
		removeAllViews();
		LayoutParams lay = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		View mainView = buildScrollListView();
		mainView.setLayoutParams(lay);
		addView(mainView, 0);
	}

	public void setTitleWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public void addFooter(View footer) {
		if (listViewMovable != null) {
			// Removing first keeps a repeated call from adding the same footer twice.
			listViewMovable.removeFooterView(footer);
			listViewMovable.addFooterView(footer);
			listViewMovable.setFooterDividersEnabled(false);
		}
	}

	public void removeFooter(View footer) {
		if (listViewMovable != null) {
			listViewMovable.removeFooterView(footer);
		}
	}

	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		if (listViewMovable != null) {
			listViewMovable.setOnScrollListener(l);
		}
	}

	public int getVisibleItemCount() {
		int visibleItemCount = 0;
		// Zero until a list exists.
		if (refreshView != null) {
			visibleItemCount = refreshView.getVisibleItemCount();
		}
		return visibleItemCount;
	}

	public View getFixTitleView() {
		// Builds a new header on each call and repoints the header fields at it.
		return buildHeadLayout();
	}

	public void addHeader(View view, CTableView tableView) {
		if (refreshView != null) {
			// The standing header is hidden before views go into the list's header slot.
			if (mLayoutHeader != null && mLayoutHeader.getVisibility() != View.GONE) {
				mLayoutHeader.setVisibility(View.GONE);
			}
			refreshView.setHeaderView(view);
			if (mLayoutHeader != null) {
				// The rebuilt header gets list layout params, and rebuilding repoints
				// rightMovableHead, so horizontal scrolling now moves this copy. If no header
				// existed, mLayoutHeader stays null for the call below.
				mLayoutHeader = (LinearLayout) buildHeadLayout();
				AbsListView.LayoutParams lay = new AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				mLayoutHeader.setLayoutParams(lay);
			}
			refreshView.setHeaderView(mLayoutHeader);
			if (tableView != null) {
				tableView.InitRightHeader();
			}

		}
	}

	/**
	 * Header row that paints scroll hint arrows over its children after they draw.
	 */
	class MLinearLayout extends LinearLayout {
		private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private Bitmap bitMap = null;
		private Bitmap bitMapLeft = null;

		public MLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			// Bitmaps are loaded once and cached; the right arrow's size also sizes the left
			// arrow's rectangle.
			if (bitMap == null) {
				BitmapDrawable mBDrawable = (BitmapDrawable) getResources()
						.getDrawable(ThemeUtils.getThemedResId(
								ThemeRes.DrawableIds.rightArrow));
				bitMap = mBDrawable.getBitmap();
			}
			// Right arrow at the right edge, vertically centred, while more columns remain.
			if(showRightArrow && !isScrollEnd){

				Rect src = new Rect(getRight() - bitMap.getWidth(), 0
						+ getHeight() / 2 - bitMap.getHeight() / 2, getRight(), 0
						+ getHeight() / 2 + +bitMap.getHeight() / 2);
				canvas.drawBitmap(bitMap, null, src, mPaint);
			}
			/**
			 * 画左侧箭头
			 */
			if(showRightArrow && isScrolled){
				// Left arrow, shown once the columns have moved, placed just inside the fixed
				// part's right edge.
				BitmapDrawable mBDrawableLeft = null;
				if (bitMapLeft == null) {
					mBDrawableLeft = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.ic_zxg_left);
					bitMapLeft = mBDrawableLeft.getBitmap();
				}
				/**
				 * 计算左边剪头的x坐标
				 */
				int left = itemWidth - bitMap.getWidth();
				// Example: itemWidth 200 and a 20-px arrow give 180 before the 2-dp gap is taken
				// off; line numbers and the ZXG icons then shift it right by their widths so it
				// stays at the fixed part's edge.
				DeviceUtil.getInstance();
				left -= DeviceUtil.dp2px(getContext(), 2.0F);
				if(isLineNumberShow)
					left += zxgNumberWidth;
				if(group == Goods.GROUP.ZXG)
					left += getExtraWidth();
				RectF rectf = new RectF(left, 0
						+ getHeight() / 2 - bitMap.getHeight() / 2, left + bitMap.getWidth(), 0
						+ getHeight() / 2 + +bitMap.getHeight() / 2);
				canvas.drawBitmap(bitMapLeft, null, rectf, mPaint);
			}
		}

	}
}
