/*
 * Builds a table widget: a header row whose left titles stay fixed and whose right titles slide
 * sideways, above a pull-to-refresh list whose rows hold a matching movable part. The constructors
 * only read theme colours and sizes; setTitleArray creates the header, the refresh view and the
 * list, so list-related methods depend on it having run. A horizontal drag is detected in
 * onInterceptTouchEvent, turned into Scroller moves or a fling in onTouchEvent, and applied each
 * frame in computeScroll to the movable header and to every visible row. When motion ends,
 * checkScreen rounds the position to the nearest column and snapToScreen aligns to it.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ThemeRes;

public class ScrollListViewSsons extends RelativeLayout {
	private static final String TAG = ScrollListView.class.getSimpleName();

	/**
	 * Tags for the fixed header titles, looked up by title index in buildFixHead, so a fixed title
	 * array longer than this one cannot be built.
	 */
	public static final String[] S_TITLE_TAGS = { "namecode", "price" };

	/** 右侧可横向滑动的表头 */
	private LinearLayout rightMovableHead;

	/** 下拉刷新列表控件 */
	private YMPullToRefreshListView refreshView;
	
	/** ListView 对象 */
	private ListView listViewMovable;

	/** 上次触摸点的X坐标 */
	private float mLastMotionX;

	/** 上次触摸点的Y坐标 */
	private float mLastMotionY;

	/** 表头控件的布局 */
	private LinearLayout mLayoutHeader;

	/** 控制表头横向滑行 */
	private Scroller mScroller;

	/** 手指在屏幕上移动像素点大于些判定为滚动 */
	private int mTouchSlop;

	/** 用于计算滑动速度 */
	private VelocityTracker mVelocityTracker;

	/** 固定表头上的显示的内容 */
	private String[] mTitleFixStr = { "--", "--" };

	/** 表头每栏的宽度 */
	private int mTitleWidth = 60;

	/** 左侧固定表头的LIST */
	private LinearLayout leftFixHead;
	/**
	 * Vertical container made by buidScrollListView that stacks the header above the list;
	 * replaced on every setTitleArray call.
	 */
	private LinearLayout relativeLayout = null;

	/** 表头的每栏被点击的接口 */
	OnHeaderClickedListener onHeaderClickedListener = null;

	// 表头点击回调中区分左侧固定表头和右侧可动表头
	protected static final int LEFT = 0;
	protected static final int RIGHT = 1;

	protected GestureDetector m_gesturedetector = null;
	/**
	 * REST until onInterceptTouchEvent sees a mostly horizontal move beyond mTouchSlop;
	 * checkScreen returns -1 while it is not REST, so no snapping happens mid-drag.
	 */
	private int mTouchState = TOUCH_STATE_REST;

	/** 标识手指自由状态 */
	private static final int TOUCH_STATE_REST = 0;
	/** 标识手指滚动状态 */
	private static final int TOUCH_STATE_SCROLLING = 1;
	/** 手指自由滚动的速度 */
	private static final int SNAP_VELOCITY = 600;
	/**
	 * Row position passed to the list's setSelection; it is not the column index that snapping
	 * tracks in mLastWhichScreen.
	 */
	private int currentScreenIndex = 0;
	private int mHeadPaddingTop;
	private int mHeadPaddingBottom;

	/**
	 * 前次滚动的屏幕位置
	 */
	private int mLastWhichScreen = 0;
	
	/**
	 * Default of sixteen placeholder titles, used if setTitleArray or setMovableHead is never
	 * given real ones.
	 */
	private String[] mTitleMovableStr = { "--", "--", "--", "--", "--", "--", "--", "--", "--", "--", "--", "--",
			"--", "--", "--", "--" };

	private int mColorText = 0;
	
	/**
	 * Set in computeScroll once the header reaches its right border; while true, MLinearLayout
	 * hides the right arrow.
	 */
	private boolean isScrollEnd;
	private boolean showRightArrow;
	private boolean showNew;
	
	/**
	 * Stays zero unless setLineNumberShow(true) runs; it becomes left padding and extra width of
	 * the fixed header.
	 */
	private int mNumberWidth;
	/**
	 * Width of the empty slot after the first fixed title; the constructors overwrite this default
	 * with the alert_bell_width dimension.
	 */
	private int mAlertExtraWidth = 12;

	private boolean isLineNumberShow ;
	private Context mContext;
	private boolean isShowHeadIcon;
	
	/**
	 * Read by isOnTop and forwarded to the refresh view by setNeedTop.
	 */
	public boolean m_bNeedTop = false;
	
	public YMPullToRefreshListView getRefreshView() {
		return refreshView;
	}

	public void setRefreshView(YMPullToRefreshListView refreshView) {
		this.refreshView = refreshView;
	}
	
	public void setLineNumberShow(boolean isLineNumberShow){
		// Only a true value loads the width; passing false afterwards leaves the earlier width in
		// place, and either way it only affects headers built after this call.
		this.isLineNumberShow = isLineNumberShow;
		if(isLineNumberShow){
			mNumberWidth = (int)getResources().getDimension(R.dimen.number_width);
		}
	}
	
	public ScrollListViewSsons(Context context) {
		// Delegates to the two-argument constructor and from there to the three-argument one, so
		// all setup has already run; the next two lines read the same values again.
		this(context, null);
		mColorText = ThemeUtils.getColor(context, ThemeRes.DrawableIds.titleTextColor);
		mAlertExtraWidth = (int) getResources().getDimension(R.dimen.alert_bell_width);
	}

	public ScrollListViewSsons(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mColorText = ThemeUtils.getColor(context, ThemeRes.DrawableIds.titleTextColor);
		mAlertExtraWidth = (int) getResources().getDimension(R.dimen.alert_bell_width);
	}
	
	public int getmNumberWidth() {
		return mNumberWidth;
	}
	
	public int getAlertExtraWidth() {
		return mAlertExtraWidth;
	}

	public ScrollListViewSsons(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mAlertExtraWidth = (int) getResources().getDimension(R.dimen.alert_bell_width);
		mContext = context;
		mColorText = ThemeUtils.getColor(context, ThemeRes.DrawableIds.titleTextColor);
		mHeadPaddingTop = this.getResources().getDimensionPixelSize(R.dimen.d4);
		mHeadPaddingBottom = this.getResources().getDimensionPixelSize(R.dimen.d4);
		// Starts every column at 60 pixels until setFixHead or setTitleWidth changes it; the value
		// is used directly as a pixel width in LayoutParams.
		resetWidthAndHeight();
		InitScrollListView(context);
	}

	private void InitScrollListView(Context context) {
		// The decelerating interpolator shapes the startScroll motions used for drag steps and
		// snaps.
		mScroller = new Scroller(context, new DecelerateInterpolator(0.5f));
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private void actionUP() {
	}

	/**
	 * 是否需要设置最新
	 * @param showNew
	 */
	public void setShouldShowNew(boolean showNew) {
		this.showNew = showNew;
	}
	
	/**
	 * 设置是否显示尾部的向右的箭头
	 * @param showArrow
	 */
	public void setShouldShowRightArrow(boolean showArrow) {
		this.showRightArrow = showArrow;
		// Clearing the end flag makes the arrow show again until computeScroll next reaches the
		// right border.
		this.isScrollEnd = false;
	}

	/** 构造上下列表的所在的最外层布局 */
	private View buidScrollListView() {

		relativeLayout = new LinearLayout(mContext);
		// 构造表项头布局
		relativeLayout.setOrientation(LinearLayout.VERTICAL);
		// Header is added before the list, so in the vertical layout it sits above the rows.
		relativeLayout.addView(buildHeadLayout());
		// 构造表格内容布局
		relativeLayout.addView(buildMoveableListView());

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(lp);
		return relativeLayout;
	}

	/** 创建固定的表头布局 */
	private LinearLayout buildFixHead() {
		LinearLayout layoutHead = new LinearLayout(mContext);

		for (int i = 0; i < mTitleFixStr.length; ++i) {
			TextView tvName = new TextView(mContext);
			tvName.setSingleLine();
			tvName.setEllipsize(TextUtils.TruncateAt.END);
			tvName.setText(mTitleFixStr[i]);
			// For the two listed title texts, and only when setShouldShowNew(true) was called, a
			// trailing icon marks the title as new.
			if (this.showNew && (mTitleFixStr[i].equals("香港主板") || mTitleFixStr[i].equals("AH股"))) {
				tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeUtils.getDrawableId(ThemeRes.DrawableIds.newIcon), 0);
			}
			tvName.setGravity(Gravity.CENTER);
			tvName.setTextColor(mColorText);

			tvName.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.d2) + mHeadPaddingTop, 0, this.getResources().getDimensionPixelSize(R.dimen.d2) + mHeadPaddingBottom);
			// This call runs after the one above, so on the first title the head icon replaces any
			// new icon.
			if(this.isShowHeadIcon && i == 0){
				tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeUtils.getDrawableId(ThemeRes.DrawableIds.headIcon), 0);
			}
			// Copied into a final local so each click listener reports its own column index with
			// LEFT.
			final int index = i;
			tvName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onHeaderClickedListener != null) {
						onHeaderClickedListener.onClick(v, index, LEFT);
					}
				}
			});
			
			tvName.setTag(S_TITLE_TAGS[i]);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTitleWidth, LayoutParams.WRAP_CONTENT);

			layoutHead.addView(tvName, params);
			// An empty image slot of mAlertExtraWidth follows the first title only, keeping the
			// fixed header as wide as the width computed below.
			if (i == 0) {
				ImageView iv = new ImageView(getContext());
				RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(mAlertExtraWidth, LayoutParams.WRAP_CONTENT);
				layoutHead.addView(iv, ivParams);
			}
			
		}

		// Width covers the number padding, one title and the slot; for example a 60 title width,
		// 20 slot and 30 number width give 110, of which the first 30 is left padding set below.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTitleWidth + this.mAlertExtraWidth + mNumberWidth, LayoutParams.WRAP_CONTENT);
		// 在左侧固定表头的右侧加上1像素的分割线，该像素使用背景色
		params.rightMargin = 1;
		layoutHead.setLayoutParams(params);
		layoutHead.setPadding(this.mNumberWidth, 0, 0, 0);
		layoutHead.setGravity(Gravity.CENTER_VERTICAL);
		this.leftFixHead = layoutHead;
		return layoutHead;
	}
	
	private int getNumberWidth() {
		return 0;
	}

	public View buildHeadLayout() {
		// MLinearLayout draws the right arrow over its children; fixed titles are added first,
		// movable ones after them.
		MLinearLayout layoutHeader = new MLinearLayout(mContext);
		layoutHeader.addView(buildFixHead());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutHeader.addView(buildMovableHead(), params);

		layoutHeader.setGravity(Gravity.CENTER_VERTICAL);

		// 将局部变量赋值给对象变量方便在类内部取用
		this.mLayoutHeader = layoutHeader;
		this.mLayoutHeader.setVisibility(View.VISIBLE);
		layoutHeader.setBackgroundColor(ThemeUtils.getColor(mContext, ThemeRes.DrawableIds.titleBackground));
		return layoutHeader;
	}

	/** 构造动态表头 */
	private LinearLayout buildMovableHead() {
		LinearLayout layoutHead = new LinearLayout(mContext);

		for (int i = 0; i < mTitleMovableStr.length; ++i) {
			TextView tvName = new TextView(mContext);
			tvName.setText(mTitleMovableStr[i]);
			tvName.setGravity(Gravity.CENTER);
			tvName.setTextColor(mColorText);
			tvName.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.d2) + mHeadPaddingTop, 0, this.getResources().getDimensionPixelSize(R.dimen.d2) + mHeadPaddingBottom);

			final int index = i;
			tvName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onHeaderClickedListener != null) {
						onHeaderClickedListener.onClick(v, index, RIGHT);
					}
				}
			});

			// Every movable title gets the same mTitleWidth; computeScroll, checkScreen and
			// snapToScreen derive all borders from the first child's width times the child count,
			// which relies on this.
			layoutHead.addView(tvName, mTitleWidth, LayoutParams.WRAP_CONTENT);
		}
		layoutHead.setGravity(Gravity.CENTER_VERTICAL);
		this.rightMovableHead = layoutHead;
		return rightMovableHead;
	}

	/** 创建列表内容列表布局 */
	private View buildMoveableListView() {
		LinearLayout listviewLinearLayout = new LinearLayout(mContext);

		refreshView = new YMPullToRefreshListView(getContext());

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		refreshView.setLayoutParams(lp);
		refreshView.setPullLabelColor(mColorText);
		refreshView.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_headerlabel1), getResources()
				.getString(R.string.pull_to_refresh_pull_footerlabel1));
		// listViewMovable is the list inside the refresh view; setTitleArray replaces both, so
		// adapters, listeners and footers must be attached after it.
		listViewMovable = refreshView.getRefreshableView();
		listViewMovable.setBackgroundColor(ThemeUtils.getColor(this.getContext(), ThemeRes.DrawableIds.listBackground));
		listViewMovable.setCacheColorHint(getResources().getColor(R.color.transparent));
		listViewMovable.setDivider(this.getResources().getDrawable(ThemeUtils.getDrawableId(ThemeRes.DrawableIds.listDivider)));
		listViewMovable.setVerticalFadingEdgeEnabled(false);
		listviewLinearLayout.addView(refreshView);
		listviewLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return listviewLinearLayout;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// True while a drag step, fling or snap is running; the else branch handles the idle case.
		if (mScroller.computeScrollOffset()) {// 检查当前是否仍在滑行
			int travel = mScroller.getCurrX();// 取得当前的横向位置
			if (rightMovableHead != null && rightMovableHead.getChildAt(0) != null) {
				final int leftBorder = 0;
				// Scrollable range of the header; 16 columns of 60 pixels in a 300 pixel wide
				// header give 960 - 300 = 660, so travel is clamped to 0..660.
				final int rightBorder = rightMovableHead.getChildAt(0).getWidth() * rightMovableHead.getChildCount() - rightMovableHead.getWidth();
				if (travel < leftBorder) {
					travel = 0;
				} else if (travel > rightBorder) {
					travel = rightBorder;
				}

				// When all columns fit, the border is negative (4 columns of 60 in 300 pixels give
				// -60); travel is clamped to it and this check then skips scrolling.
				if (travel >= 0) {
					rightMovableHead.scrollTo(travel, 0);
					// Header and rows are moved to the same x so the columns stay aligned.
					this.scrollChildTo(travel);
					if (this.showRightArrow) {

				        if(travel < rightBorder){
				        	this.isScrollEnd = false;
				        }else{
				        	this.isScrollEnd = true;
				        }
					}
				}
				// A snap starts once the scroller has finished or is within 3 pixels of its end,
				// so a fling settles onto a column without waiting out its tail.
				if (mScroller.isFinished() || (Math.abs(mScroller.getCurrX() - mScroller.getFinalX()) <= 3)) {
					int whichScreen = checkScreen();
					if (whichScreen >= 0 && whichScreen != mLastWhichScreen) {
						snapToScreen(whichScreen);
					}
				}
				// 通知view重画
				invalidate();
			}
		} else {
			// When no motion is running, this still checks alignment each time computeScroll is
			// called, for example after a drag step of zero duration has ended.
			int whichScreen = checkScreen();
			if (whichScreen >= 0 && whichScreen != mLastWhichScreen) {
				snapToScreen(whichScreen);
			}
		}

	}

	/*******************************************************
	 * 将列表各行的可移动部分滚动到同一位置
	 **********************************************************/
	protected void scrollChildTo(int x) {

		// Looks up the list by the platform list id, then moves each visible row's
		// list_movable_view; rows scrolled into view later are not touched here.
		ListView listViewMovable = (ListView) findViewById(android.R.id.list);
		if (listViewMovable != null) {
			int count = listViewMovable.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = listViewMovable.getChildAt(i);
				if (view instanceof ViewGroup) {

					View childView = ((ViewGroup) view).findViewById(R.id.list_movable_view);
					if (childView != null) {
						childView.scrollTo(x, 0);
					}
				}
			}
		}
	}

	/*******************************************************
	 * 计算目的地
	 **********************************************************/
    public int checkScreen() {
        // Stays -1, meaning no snap, while a drag is in progress or the movable header has no
        // children.
        int whichScreen = -1;
        
        int leftBorder = 0;
        if (mTouchState == TOUCH_STATE_REST && rightMovableHead != null && rightMovableHead.getChildAt(0) != null) {
            int mScreenWidth = rightMovableHead.getChildAt(0).getWidth();
            
            // Uses the scroller's current x rather than the header's scroll position, clamped into
            // 0..rightBorder below.
            int currentIndicatorLeft = mScroller.getCurrX();
            final int rightBorder = rightMovableHead.getChildAt(0).getWidth() * rightMovableHead.getChildCount() - rightMovableHead.getWidth();
            if(currentIndicatorLeft >= 0){
	            if(currentIndicatorLeft > rightBorder){
	            	currentIndicatorLeft = rightBorder;
	            }
            }else{
            	currentIndicatorLeft = 0;
            }
            if(currentIndicatorLeft != leftBorder || currentIndicatorLeft != rightBorder){
            	// Rounds to the nearest column: with 60 pixel columns, x = 100 gives (100 + 30) /
            	// 60 = 2, and x = 80 gives 110 / 60 = 1.
            	whichScreen = (currentIndicatorLeft + mScreenWidth/2)/mScreenWidth;
            }
        }

        return whichScreen;
    }

	public void snapToScreen(int whichScreen) {
		// Needs a built movable header with at least one child; calls from computeScroll only come
		// after checkScreen returned 0 or more, which ensures this.
		int mScreenWidth = rightMovableHead.getChildAt(0).getWidth();
		// 設置現在焦點所屬的屏幕
		whichScreen = Math.max(0, Math.min(whichScreen, rightMovableHead.getChildCount() - 1));
		mLastWhichScreen = whichScreen;
        // Targets more than one column away are jumped to directly; for example with 60 pixel
        // columns, scrollX 300 and column 2, |120 - 300| = 180 > 60.
        if (Math.abs(whichScreen*mScreenWidth - rightMovableHead.getScrollX()) > mScreenWidth) {  
            int targetX =whichScreen*mScreenWidth;
            if(targetX >= 0){
                // 子View全部Scroll到指定的地方去  
		    	rightMovableHead.scrollTo(targetX, 0);  
		    	this.scrollChildTo(targetX);
            }
            
            if (!mScroller.isFinished()) {   
		         mScroller.abortAnimation();  
             }   
	    } else {   
	    	
			// 當前位置不等於現在焦點所屬的屏幕
			if (rightMovableHead.getScrollX() != (whichScreen * mScreenWidth)) {
				// Nearby targets are animated: scrollX 100 toward column 2 gives delta 20 and a 40
				// ms startScroll, which computeScroll then plays.
				final int delta = whichScreen * mScreenWidth - rightMovableHead.getScrollX(); // 摸拟出到目标焦點位置需要位移多少
				mScroller.startScroll(rightMovableHead.getScrollX(), 0, delta, 0, Math.abs(delta) * 2); // 再乘以2,让动畫時間稍微长点.
				invalidate();// 变更生效
			}
		}
	}

	/*******************************************************
	 * 获取当前所在的页面索引
	 **********************************************************/
	public int getCurrentScreenIndex() {
		return currentScreenIndex;
	}

	/*******************************************************
	 * 获取表项头的布局
	 **********************************************************/
	public View getHeaderLayout() {

		return mLayoutHeader;
	}

	/*******************************************************
	 * 获取表格内容列表对象
	 **********************************************************/
	public ListView getRightListView() {
		return listViewMovable;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		// 已处于滑动状态时直接拦截移动事件
		if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
			return true;
		}
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			// abortAnimation marks the scroller finished, so a DOWN always leaves the state at
			// REST.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_MOVE:

			final int deltaX = (int) Math.abs(mLastMotionX - x);
			final int deltaY = (int) Math.abs(mLastMotionY - y);
			// Only a move more horizontal than vertical and beyond the touch slop claims the
			// gesture, leaving vertical moves to the list.
			if (deltaX > deltaY && deltaX > mTouchSlop) {
				mTouchState = TOUCH_STATE_SCROLLING;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mTouchState = TOUCH_STATE_REST;
			break;
		}

		// mLastMotionX is not updated on MOVE here, so the first step handled by onTouchEvent
		// covers all movement since DOWN.
		return mTouchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;

			break;

		case MotionEvent.ACTION_MOVE:
			// Finger moving left gives a positive delta, which scrolls the header toward later
			// columns; for example from x 200 to 180 the header moves 20 pixels.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			if (mScroller != null && rightMovableHead != null) {
				// A zero-duration startScroll makes the next computeScroll jump straight to the
				// new position, reusing its clamping and row syncing.
				mScroller.startScroll(rightMovableHead.getScrollX(), 0,
						deltaX, 0, 0);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_CANCEL:

			mTouchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Velocity in pixels per second; it is negated for the fling because the scroll offset
			// grows as the finger moves left.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (mScroller != null && rightMovableHead != null) {
				if (rightMovableHead.getChildAt(0) == null) {
					break;
				}

				final int rightBorder = rightMovableHead.getChildAt(0).getWidth() * rightMovableHead.getChildCount() - rightMovableHead.getWidth();

				// Fling bounds are 0..max(0, rightBorder), so a header narrower than its columns'
				// total still gets a valid range.
				mScroller.fling(rightMovableHead.getScrollX(), 0, -velocityX, 0, 0,
						Math.max(0, rightBorder), 0, 0);
				invalidate();
			}
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			mTouchState = TOUCH_STATE_REST;

			break;
		}
		// Always consumes the event, so this view keeps receiving the rest of a gesture it has
		// taken.
		return true;
	}

	/*******************************************************
	 * 重置表头每栏的宽度
	 **********************************************************/
	private void resetWidthAndHeight() {
		mTitleWidth = 60;
	}

	public void setCurrentScreenIndex(int currentScreenIndex) {
		this.currentScreenIndex = currentScreenIndex;
		if (this.listViewMovable != null) {
			this.listViewMovable.setSelection(currentScreenIndex);
		}

	}

	/*******************************************************
	 * 设置固定表头的标题和每栏宽度
	 **********************************************************/
	public void setFixHead(String[] titleFixStr,int rightemargin,int titlewidth) {
		// Only stored for the next build; setTitleArray replaces the title array, so when it
		// follows only the width carries through.
		mTitleWidth = titlewidth;
		this.mTitleFixStr = titleFixStr;
	}

	/*******************************************************
	 * 设置可以移动的表头标题
	 **********************************************************/
	public void setMovableHead(String[] titleMovableStr) {
		// Takes effect on the next header build.
		this.mTitleMovableStr = titleMovableStr;
	}

	/*******************************************************
	 * 表头被点击的回调接口
	 **********************************************************/
	public interface OnHeaderClickedListener {
		public void onClick(View v, int index, int direction);
	}

	/*******************************************************
	 * 设置表头点击监听
	 **********************************************************/
	public void setOnHeaderClickedListener(OnHeaderClickedListener listenter) {
		this.onHeaderClickedListener = listenter;
	}

	/**
	 * 设置列表项点击监听
	 * @param listener
	 */
	public void setOnItemClickedListener(AdapterView.OnItemClickListener listener) {
		// Requires the list, which exists only after setTitleArray.
		this.listViewMovable.setOnItemClickListener(listener);
	}

	public void setScrollListViewAdapter(BaseAdapter sadapter) {
		if (listViewMovable != null) {
			listViewMovable.setAdapter(sadapter);
			// Adapters of this type are given the current movable header; a later setTitleArray
			// builds a new header that the adapter is not given again.
			if (sadapter instanceof ScrollListViewAdapter) {
				((ScrollListViewAdapter) sadapter).setLayout(this.rightMovableHead);
			}
		}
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

	public boolean isOnTop() {
		// Reports top only when m_bNeedTop is set and the list's own scroll offset is zero.
		if (this.listViewMovable != null && listViewMovable.getScrollY() == 0 && m_bNeedTop) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isNeedTop() {
		return m_bNeedTop;
	}
	public void setNeedTop(boolean ontop) {
		m_bNeedTop = ontop;
		// Requires refreshView, so it must follow setTitleArray.
		this.refreshView.setNeedTop(ontop);
	}
	public boolean isOnBottom() {
		if (this.listViewMovable != null) {
			int childCount = listViewMovable.getChildCount();
			if (childCount <= 0) {
				return false;
			} else {
				// Estimates the total rows height from the first visible child's height times the
				// visible child count, minus the list height, and compares it with this view's
				// scroll offset.
				if (getScrollY() == listViewMovable.getChildAt(0).getHeight() * childCount - listViewMovable.getHeight()) {
					return true;
				}
			}

		}

		return false;
	}
	
	public void setShowHeadIcon(boolean isShowHeadIcon) {
		this.isShowHeadIcon = isShowHeadIcon;
	}
	
	public void setTitleArray(String[] titles, String[] moveTitles) {
		mTitleFixStr = titles;
		mTitleMovableStr = moveTitles;
		// Discards everything built before and rebuilds header and list from the new titles, using
		// the current title width and flags.
		removeAllViews();

		LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View view = buidScrollListView();
		view.setLayoutParams(layoutParams);
		addView(view,0);
	}

	public void setTitleWidth(int titleWidth) {
		this.mTitleWidth = titleWidth;
	}
	
	public void addFooter(View v) {
		if (this.listViewMovable != null) {
			// Removing first keeps the same footer from being added twice.
			listViewMovable.removeFooterView(v);
			listViewMovable.addFooterView(v);
			listViewMovable.setFooterDividersEnabled(false);
		}
	}
	
	public void removeFooter(View v) {
		if (this.listViewMovable != null) {
			listViewMovable.removeFooterView(v);
		}
	}
	
	public void setOnScrollListener(AbsListView.OnScrollListener onScroll) {
		if (this.listViewMovable != null) {
			this.listViewMovable.setOnScrollListener(onScroll);
		}
	}
	
	public int getVisibleItemCount(){
		return this.refreshView != null ? this.refreshView.getVisibleItemCount() : 0;
	}
	
	public View getFixTitleView(){
		// Builds a new header, which also replaces the fields holding the current header and its
		// fixed and movable parts.
		View v = this.buildHeadLayout();
		return v;
	}
	
	class MLinearLayout extends LinearLayout {
		private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		/**
		 * Arrow bitmap loaded once on first draw and reused.
		 */
		private Bitmap bitMap = null;
		
		public MLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		public MLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// The arrow is drawn after the children, so it sits on top of the titles at the right
			// edge.
			super.dispatchDraw(canvas);
			if(bitMap == null){
				bitMap = ((BitmapDrawable) this.getResources().getDrawable(ThemeUtils.getDrawableId(ThemeRes.DrawableIds.rightArrow))).getBitmap();
			}
	        if (ScrollListViewSsons.this.showRightArrow && ! ScrollListViewSsons.this.isScrollEnd) {			
							
				// Vertically centred rectangle of the bitmap's size against the right edge of this
				// layout.
				Rect rect = new Rect(this.getRight() - bitMap.getWidth(), this.getHeight()/2 - bitMap.getHeight()/2, this.getRight(), this.getHeight()/2 + bitMap.getHeight()/2);
				canvas.drawBitmap(bitMap, null, rect, mPaint);
			}
		}
		
	}
	
	public void addHeader(View head, CTableViewSsons tableView){
		if(this.refreshView != null){
			if(this.mLayoutHeader != null && this.mLayoutHeader.getVisibility() != View.GONE){
				// Hides the current header before the given view is set as the refresh view's
				// header.
				this.mLayoutHeader.setVisibility(View.GONE);
			}
			this.refreshView.setHeaderView(head);
			if(this.mLayoutHeader != null){
				// The header is rebuilt with AbsListView.LayoutParams, the type list rows use, and
				// replaces the header fields; when no header existed, null is passed to
				// setHeaderView below.
				this.mLayoutHeader = (LinearLayout) this.buildHeadLayout();
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				this.mLayoutHeader.setLayoutParams(params);
			}
			this.refreshView.setHeaderView(this.mLayoutHeader);
			if(tableView != null){
				// Lets the given table view set up its right header against the newly built one.
				tableView.InitRightHeader();
			}
		}
	}
	
}
