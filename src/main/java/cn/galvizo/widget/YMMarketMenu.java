/*
 * Horizontally scrolling menu of text tabs built from a String array. setData stores the array and
 * posts a rebuild. Each tab's width is the measured width divided by the number of tabs shown on
 * one screen, and the selected tab gets the selected text colour and a notched bottom line.
 * Clicking a different tab reports its index, stores it, and recolours every tab in place, reading
 * dataArray by position.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class YMMarketMenu extends HorizontalScrollView {
	private int currentSelect;// 当前被点中的按钮索引
	private LinearLayout mContent;// HorizontalScrollView只能包含一个子类 布局容器
	private OnItemClickListener onItemClickListener;// 点击事件回调接口
	private Handler mHandle = new Handler();
	/**
	 * Caps the tabs per screen width. With fewer entries, they share the whole width.
	 */
	private static int MAX_SHOW_COUNT = 4;// 一屏最多显示的条目数
	String[] dataArray;
	private LinearLayout mDividerLayout;
	float density;

	/**
	 * 条目点击事件回调接口
	 * 
	 */
	public interface OnItemClickListener {
		void onItemClick(int position);// 条目点击处理
	}

	public YMMarketMenu(Context context) {
		super(context);
		init();
	}

	public YMMarketMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.setHorizontalScrollBarEnabled(false);
		density = getContext().getResources().getDisplayMetrics().density;
	}

	public void setData(String[] data) {
		this.dataArray = data;
		// Deferred so that addItems reads the measured width when it runs. If several posts are
		// pending, each uses the latest array.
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

		// Tabs per screen is min(4, length). For example, 1080 px with 3 entries gives 360 px
		// tabs, and with 6 entries gives 270 px tabs, the last two reached by scrolling.
		int showCount = MAX_SHOW_COUNT;
		if (dataArray.length < showCount) {
			showCount = dataArray.length;
		}
		LayoutParams layoutParams = new LayoutParams(getMeasuredWidth() / showCount,
				LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		// Leaves a 10 px gap below each tab inside the container.
		layoutParams.bottomMargin = 10;
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textParams.gravity = Gravity.CENTER;

		LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		imgParams.gravity = Gravity.CENTER;

		for (int i = 0; i < dataArray.length; i++) {
			ItemView view = new ItemView(getContext());
			view.setGravity(Gravity.CENTER);
			// 1 is LinearLayout.VERTICAL.
			view.setOrientation(1);
			view.setPadding(2, (int) (density * 4), 2, (int) (density * 4));
			view.setBackgroundColor(
					ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.BACKGROUND));
			String menuName = dataArray[i];

			// 菜单名称
			final TextView textView = new TextView(getContext());
			textView.setLayoutParams(textParams);
			textView.setTextSize(14f);
			// The selected tab uses the selected text colour and the others the unselected one.
			// updateViewPadding reapplies the same rule.
			textView.setTextColor(i == currentSelect ? ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.SELECTED_TEXT_COLOR) : ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.UNSELECTED_TEXT_COLOR));
			textView.setGravity(Gravity.CENTER);
			textView.setText(menuName);

			// This state decides whether ItemView draws the notch.
			view.setSelected((i == currentSelect));
			view.addView(textView);
			view.setLayoutParams(layoutParams);

			mContent.addView(view);
			final int temp = i;
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A repeat click on the selected tab is ignored. The listener is called
					// without a null check, so it must be set before tabs can be clicked.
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
		// Only stores the index. Tabs show it at the next addItems run from setData, or after the
		// next click.
		this.currentSelect = currentSelect;
	}

	/**
	 * 更新条目 item 当选中的条目切换时，底部的那根杠 会跟着动态发生改变
	 */
	private void updateViewPadding() {
		// Walks the tabs by position and reads dataArray[i], so the array must be at least as long
		// as the tab list.
		for (int i = 0; i < mContent.getChildCount(); i++) {
			LinearLayout view = (LinearLayout) mContent.getChildAt(i);
			if (view != null) {
				TextView textView = (TextView) view.getChildAt(0);
				String menuName = dataArray[i];
				if (textView != null) {
					textView.setText(menuName);
					textView.setTextColor(i == currentSelect ? ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.SELECTED_TEXT_COLOR) : ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.UNSELECTED_TEXT_COLOR));
				}
				// setSelected redraws the tab, so the notch follows the selection.
				view.setSelected((currentSelect == i));

			}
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
			// The bottom line spans the full width. When the tab is selected, an upward V of depth
			// paddingBottom sits in its middle, and a 1 px divider at x = width covers the middle
			// half of the height.
			if (getChildCount() != 0) {
				int width = getMeasuredWidth();
				// length equals width, so the line runs from 0 to width.
				int length = getMeasuredWidth();

				int centerX = width / 2;
				int startX = (width - length) / 2;
				int endX = startX + length;

				int floorY = getBottom();
				int paddingBottom = getPaddingBottom();

				mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.SELECTED_LINE_COLOR));
				mPaint.setStyle(Paint.Style.STROKE);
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
					mPaint.setStrokeWidth(1f);
					mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeIcons.MENU_DIVIDER_COLOR));
					final int lineTopY = getTop();
					path.moveTo(width, floorY - (getMeasuredHeight() / 4));
					path.lineTo(width, lineTopY + (getMeasuredHeight() / 4));
					canvas.drawPath(path, mPaint);
				}
			}

		}
	}

}
