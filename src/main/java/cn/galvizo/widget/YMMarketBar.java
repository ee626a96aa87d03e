/*
 * Horizontally scrolling bar of board cards. Each card shows a coloured rise count above a board
 * name, four cards span the bar's measured width, and the selected card's bottom line bends up
 * into a notch. setData stores the list and posts a full rebuild. upate either rebuilds when the
 * list size changes or refreshes the existing cards in place, matching them to the list by index.
 * Clicking a different card reports its index to the listener, records it as currentSelect and
 * refreshes every card, so the list and the card order must stay aligned.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.user.BKInfoData;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class YMMarketBar extends HorizontalScrollView {
	/** 当前被点中的按钮索引 */
	private int currentSelect;
	/** HorizontalScrollView只能包含一个子类 布局容器 */
	private LinearLayout mContent;
	/** 点击事件回调接口 */
	private OnItemClickListener onItemClickListener;
	/**
	 * Created with the view, so posted work runs on the looper of the thread that constructs it.
	 */
	private Handler mHandle = new Handler();
	/** 一屏最多显示的条目数 */
	private static final int MAX_SHOW_COUNT = 4;
	/** 显示的数据 */
	ArrayList<BKInfoData> bkInfoList;
	private LinearLayout mDividerLayout;

	private static int selectDrawable = ThemeUtils.getDrawableId(ThemeRes.DrawableIds.RISE_ARROW);

	private ViewParent parentForTouchDisable;

	/**
	 * List size at the last rebuild done by upate. setData does not change it.
	 */
	private int oldChildSize = 0;

	private int drawableHeight;

	private static final float MARKET_BAR_HEIGHT_PROPORTION = 0.0625f;

	float density;

	float scale;

	/**
	 * 条目点击事件回调接口
	 * 
	 */
	public interface OnItemClickListener {
		/**
		 * 条目点击处理
		 * 
		 * @param position
		 *            当前选中的是那个条目
		 */
		void onItemClick(int position);
	}

	// 按下时禁止外层 CoorScrollView 拦截触摸事件，抬起时恢复
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The ancestor is cached once found. If there is no CoorScrollView above this view, the
		// walk ends at null, the field stays null and the walk repeats on the next event.
		if (parentForTouchDisable == null) {
			ViewParent parent = getParent();
			while (!(parent instanceof CoorScrollView)) {
				parent = parent.getParent();
				if (parent == null) {
					break;
				}
			}
			parentForTouchDisable = parent;
		}
		switch (ev.getAction()) {

		// On press, stop the outer scroller from claiming the gesture so horizontal drags scroll
		// this bar. The request is lifted on ACTION_UP, and other actions leave it unchanged.
		case MotionEvent.ACTION_DOWN:
			if (parentForTouchDisable != null)
				parentForTouchDisable.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			if (parentForTouchDisable != null)
				parentForTouchDisable.requestDisallowInterceptTouchEvent(false);
			break;
		}
		// The bar's own interception still runs, so it can still start scrolling itself.
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public YMMarketBar(Context context) {
		super(context);
		init();
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public YMMarketBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		// 设置颜色渐变框
		this.setHorizontalFadingEdgeEnabled(false);
		// 设置滚动条
		this.setHorizontalScrollBarEnabled(false);
		
		drawableHeight = metrics.heightPixels;
		// Density converts the 4 dp vertical card padding to pixels in addItems.
		density = metrics.density;
		scale = getContext().getResources().getDisplayMetrics().scaledDensity;

	}

	public void setData(ArrayList<BKInfoData> infoList) {
		this.bkInfoList = infoList;
		// Building is deferred to a later message, so addItems reads the measured width when it
		// runs. If setData is called twice before then, both posts rebuild from the latest list.
		mHandle.post(new Runnable() {

			@Override
			public void run() {
				addItems();
			}
		});
	}

	/**
	 * 针对界面的给定条目 动态扩展相应的条目集合
	 */
	private void addItems() {
		// Each rebuild discards every previous card and its listener, then recreates the single
		// child container that a HorizontalScrollView allows.
		this.removeAllViews();

		mContent = new LinearLayout(getContext());
		mContent.setOrientation(LinearLayout.HORIZONTAL);
		mContent.setBackgroundColor(
				ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.BACKGROUND));
		LayoutParams contentParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mContent.setLayoutParams(contentParams);
		mContent.setGravity(Gravity.CENTER_HORIZONTAL);
		this.addView(mContent);

		// Each card is a quarter of the bar's measured width. For example, 1080 px gives 270 px
		// cards, and a fifth card lies off screen until scrolled to.
		LayoutParams layoutParams = new LayoutParams(getMeasuredWidth() / MAX_SHOW_COUNT,
				LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;

		LayoutParams riseParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		riseParams.gravity = Gravity.CENTER;

		LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		nameParams.gravity = Gravity.CENTER;

		int len = bkInfoList.size();
		for (int i = 0; i < len; i++) {
			ItemView itemViewGroup = new ItemView(getContext());
			itemViewGroup.setGravity(Gravity.CENTER);
			itemViewGroup.setOrientation(LinearLayout.VERTICAL);
			// Padding is 2 px at the sides and 4 dp at top and bottom, for example 12 px at
			// density 3. The bottom padding also sets the depth and half-width of the notch drawn
			// in ItemView.
			itemViewGroup.setPadding(2, (int) (density * 4), 2, (int) (density * 4));
			itemViewGroup.setBackgroundColor(
					ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.BACKGROUND));
			int riseNum = bkInfoList.get(i).getRiseNum();
			String name = bkInfoList.get(i).getGroupId().name;
			TextView textViewRiseNum = new TextView(getContext());
			textViewRiseNum.setLayoutParams(riseParams);
			textViewRiseNum.setTextSize(16f);
			textViewRiseNum.getPaint().setFakeBoldText(true);
			textViewRiseNum.setPadding(0, 0, 5, 0);
			// Colour follows the sign: below 0 uses the fall colour, 0 the flat colour, and above
			// 0 the rise colour. Integer.MAX_VALUE is above 0, so a missing value is coloured as a
			// rise.
			textViewRiseNum.setTextColor(riseNum >= 0 ? 
					(riseNum == 0 ? 
						ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.FLAT_COLOR)
						: ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.RISE_COLOR))
					: ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.FALL_COLOR));
			textViewRiseNum.setGravity(Gravity.CENTER);

			// Integer.MAX_VALUE 表示没有数据
			textViewRiseNum.setText(riseNum == Integer.MAX_VALUE ? "--" : String.valueOf(riseNum));
			// The arrow appears only for a real positive count. For example, 5 gets it, while 0,
			// -3 and Integer.MAX_VALUE do not.
			if (riseNum > 0 && riseNum != Integer.MAX_VALUE) {
				textViewRiseNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeUtils.getDrawableId(ThemeRes.DrawableIds.RISE_ARROW), 0);
			} else {
				textViewRiseNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			TextView textViewName = new TextView(getContext());
			textViewName.setTextSize(14f);
			// The catch-all board name is shown under a different caption. The replaced name is
			// also the one used in the click tracking tag below.
			if (name.equals("所有板块")) {
				name = "领涨版块";
			}
			textViewName.setText(name);
			textViewName.setTextColor(
					ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.NAME_TEXT_COLOR));
			textViewName.setGravity(Gravity.CENTER);
			textViewName.setLayoutParams(nameParams);
			// Selection is applied at creation, so a rebuild keeps the highlight on currentSelect.
			itemViewGroup.setSelected(i == currentSelect);
			itemViewGroup.addView(textViewRiseNum);
			itemViewGroup.addView(textViewName);
			itemViewGroup.setLayoutParams(layoutParams);
			mContent.addView(itemViewGroup);
			// Copied into a final local so each listener keeps its own card index.
			final int temp = i;
			itemViewGroup.setOnClickListener(new ClickTracker.TrackedClickListener("YMMarketBar-"+name) {

				@Override
				public void onClick(View v) {super.onClick(v);
					// A click on the card that is already selected does nothing. The listener is
					// called before currentSelect changes and is not null-checked, so it must be
					// set before cards can be clicked.
					if (currentSelect != temp) {
						onItemClickListener.onItemClick(temp);
						currentSelect = temp;
						updateViewPadding();
					}
				}
			});
		}

	}

	/**
	 * 条目点击事件监听
	 * 
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 设置当前的高亮条目
	 * 
	 * @param currentSelect
	 */
	public void setCurrentSelect(int currentSelect) {
		// Only stores the index. Cards show it at the next addItems or updateViewPadding run.
		this.currentSelect = currentSelect;
	}

	/**
	 * 更新条目 item 当选中的条目切换时，底部的那根杠 会跟着动态发生改变
	 */
	private void updateViewPadding() {
		// Refreshes the existing cards in place, reading bkInfoList by position and applying the
		// same text, colour, arrow and caption rules as addItems.
		for (int i = 0; i < mContent.getChildCount(); i++) {
			LinearLayout view = (LinearLayout) mContent.getChildAt(i);
			if (view != null) {
				TextView textViewRiseNum = (TextView) view.getChildAt(0);
				int riseNum = bkInfoList.get(i).getRiseNum();
				String name = bkInfoList.get(i).getGroupId().name;
				if (textViewRiseNum != null) {

					textViewRiseNum.setText(
							riseNum == Integer.MAX_VALUE ?
									"--" : String.valueOf(riseNum));
					
					textViewRiseNum.setTextColor(riseNum >= 0 ? 
							(riseNum == 0 ? 
								ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.FLAT_COLOR)
								: ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.RISE_COLOR))
							: ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.FALL_COLOR));
					if (riseNum <= 0 || riseNum == Integer.MAX_VALUE) {
						textViewRiseNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					} else {
						textViewRiseNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeUtils.getDrawableId(ThemeRes.DrawableIds.RISE_ARROW), 0);
					}
				}
				TextView textViewName = (TextView) view.getChildAt(1);
				if (textViewName != null) {
					textViewName.setText((name.equals("所有板块")
							? "领涨版块"
							: name));
				}
				// setSelected redraws the card, so the notch moves without a rebuild.
				view.setSelected(currentSelect == i);

			}
		}

	}

	/**
	 * Rebuilds only when the size differs from the last rebuild and is not zero. For example, 0→6
	 * rebuilds and stores 6, 6→6 refreshes in place, and 6→0 also takes the refresh path. Unlike
	 * setData, this rebuild runs at once.
	 */
	public void upate() {
		int len = bkInfoList.size();
		if (len != oldChildSize && len != 0) {
			oldChildSize = len;
			this.addItems();
		} else {
			updateViewPadding();
		}
	}

	/**
	 * 动态变化的每个具体的条目
	 * 
	 */
	class ItemView extends LinearLayout {
		private Paint mPaint;

		public ItemView(Context context) {
			super(context);
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		public ItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			// The lines are drawn only once the card has children, so an empty container draws
			// nothing.
			if (getChildCount() != 0) {
				int width = getMeasuredWidth();
				// length equals width, so startX is 0 and endX is width, and the bottom line spans
				// the whole card.
				int length = getMeasuredWidth();

				int centerX = width / 2;
				int startX = (width - length) / 2;
				int endX = startX + length;

				// The line sits at getBottom(), and the notch rises paddingBottom pixels above it.
				int floorY = getBottom();
				int paddingBottom = getPaddingBottom();

				mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.SELECTED_LINE_COLOR));
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setAntiAlias(true);
				mPaint.setFakeBoldText(true);
				mPaint.setStrokeWidth(2f);

				final int middleX = centerX;
				final int middleY = floorY - paddingBottom;
				final Path path = new Path();
				// 选中时底线中间向上折出一个尖角
				if (isSelected()) {
					canvas.drawLine(startX, floorY, middleX - paddingBottom, floorY, mPaint);
					canvas.drawLine(middleX - paddingBottom, floorY, middleX, middleY, mPaint);
					canvas.drawLine(middleX, middleY, middleX + paddingBottom, floorY, mPaint);
					canvas.drawLine(middleX + paddingBottom, floorY, endX, floorY, mPaint);
				} else {
					canvas.drawLine(startX, floorY, endX, floorY, mPaint);
				}
				// 右侧分隔竖线
				{
					// A thinner divider at the right edge x = width covers the middle half of the
					// height. For example, height 80 runs from floorY-20 to top+20.
					mPaint.setStrokeWidth(1f);
					mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeIcons.BAR_DIVIDER_COLOR));
					final int lineTopY = getTop();
					path.moveTo(width, floorY - (getMeasuredHeight() / 4));
					path.lineTo(width, lineTopY + (getMeasuredHeight() / 4));
					canvas.drawPath(path, mPaint);
				}
			}
		}
	}

}
