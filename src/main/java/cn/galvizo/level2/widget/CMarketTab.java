/*
 * Shows a strip of tab slots, each drawing one MarketInfo, as a window onto a circular list with
 * the selected item in the middle slot. The constructor builds the slots once; setData stores the
 * list, gives each slot its role, click listener and item, and pads with placeholders when the
 * list is short. Tapping an outer slot calls prev or next, which wrap currentPosition and call
 * refreshItems to re-center the window and notify the OnTabSelectedListener. setData with a
 * non-empty list must come first, since with itemCount 0 the modulo in next, prev and refreshItems
 * throws ArithmeticException.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

import java.util.List;

public class CMarketTab extends ZLinearLayout {

	/**
	 * 同时显示的项数
	 */
	private int visibleItemCount = 3;
	/**
	 * 当前选中的项索引
	 */
	private int currentPosition = 0;
	/**
	 * 当前需要显示的第一个位置
	 */
	private int startIndex = -1;

	/**
	 * 数据源
	 */
	private List<MarketInfo> infoList = null;

	/**
	 * 实际数据项数
	 */
	private int itemCount = 0;

	/**
	 * 上一项点击事件
	 */
	private PrevClickListener prevListener = null;
	/**
	 * 下一项点击事件
	 */
	private NextClickListener nextListener = null;
	/**
	 * 重新选中点击事件
	 */
	private RefreshClickListener refreshListener = null;

	private OnTabSelectedListener tabSelectedListener = null;


	public CMarketTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChildren();
	}

	public CMarketTab(Context context) {
		super(context);
		initChildren();
	}

	private void initChildren() {
		prevListener = new PrevClickListener();
		nextListener = new NextClickListener();
		refreshListener = new RefreshClickListener();

		Context context = getContext();
		// Roles set here are provisional, since setData reassigns them; for the default three
		// slots, startIndex -1 and currentPosition 0 mark the middle slot current.
		for (int i = 0; i < visibleItemCount; i++) {
			TabItemView itemView = new TabItemView(context);

			//  初始化时设置初始位置
			if (startIndex + i == currentPosition) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_CURRENT);
			}
			if (i == 0) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_LEFT);
			} else if (i == visibleItemCount - 1) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_RIGHT);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			addViewWithParams(itemView, params);
		}
	}

	/**
	 * 重置子View显示
	 */
	private void refreshItems() {
		int infoCount = itemCount;
		int half = visibleItemCount / 2;
		// Centers currentPosition in the window; adding infoCount before the modulo keeps the
		// result non-negative. E.g. 5 items, current 0 and half 1 give startIndex 4, so the slots
		// show items 4, 0, 1.
		startIndex = (currentPosition + infoCount - half) % infoCount;
		int viewCount = getChildCount();
		for (int i = 0; i < viewCount; i++) {
			// Wraps by the list size, not the slot count, so a list shorter than the slots repeats
			// items here instead of showing placeholders.
			int index = (startIndex + i) % infoCount;
			TabItemView itemView = (TabItemView) getChildAt(i);
			itemView.setInfo(infoList.get(index));
		}
		//  item改变时，回调里可以执行联动
		if (tabSelectedListener != null){
			// Fires on every refresh, including a tap on the middle slot that leaves the selection
			// unchanged; setData itself does not call it.
			tabSelectedListener.onTabSelected(currentPosition, infoList.get(currentPosition));
		}
	}

	/**
	 * 设置数据
	 *
	 * @param info
	 */
	public void setData(List<MarketInfo> info) {
		if (info == null || info.isEmpty()) return;

		infoList = info;
		int infoCount = info.size();
		startIndex += infoCount;
		if (startIndex > infoCount) startIndex = startIndex %= infoCount;
		// Keeps the selection inside a list that has shrunk; e.g. currentPosition 6 with 4 items
		// becomes 2.
		if (currentPosition >= infoCount) currentPosition %= infoCount;

		itemCount = infoCount;
		boolean isScrollable = infoCount > this.visibleItemCount;
		int viewCount = getChildCount(); // 有效的子View数量
		// Padding the count up to the slot count lets the modulo reach every slot. Slots past the
		// real list get null info and draw the "--" placeholders. itemCount stays the list's size,
		// as next and prev step through the list.
		int slotCount = itemCount < viewCount ? viewCount : itemCount;
		for (int i = 0; i < viewCount; i++) {
			TabItemView itemView = (TabItemView) getChildAt(i);
			// On a first call with 2 items and 3 slots, startIndex is 1 and slotCount 3, giving
			// indices 1, 2, 0, so the middle slot shows the placeholder.
			int index = (startIndex + i) % slotCount;
			int half = this.visibleItemCount / 2;
			if (i == half) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_CURRENT);
				itemView.setOnClickListener(refreshListener);
			} else if (i < half) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_LEFT);
			} else if (i > half) {
				itemView.setTabPosition(TabItemView.TAB_POSITION_RIGHT);
			}
			if (index < infoCount) {
				itemView.setInfo(infoList.get(index));
			} else {
				itemView.setInfo(null);
			}

			if (isScrollable) {
				if (i == 0) {
					itemView.setOnClickListener(prevListener);
				} else if (i == viewCount - 1) {
					itemView.setOnClickListener(nextListener);
				}
			} else {
				// This runs for every slot when the list is not scrollable, including the middle
				// one, so the refresh listener set above is cleared again.
				itemView.setOnClickListener(null);
			}
		}
	}

	/**
	 * 点到下一项
	 */
	public void next() {
		currentPosition++;
		currentPosition %= itemCount;
		refreshItems();
	}

	/**
	 * 点到上一项
	 */
	public void prev() {
		currentPosition--;
		// Adding itemCount before the modulo keeps the result non-negative; e.g. 0 in a list of 5
		// becomes 4.
		currentPosition = (currentPosition + itemCount) % itemCount;
		refreshItems();
	}

	private class PrevClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			prev();
		}
	}

	private class NextClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			next();
		}
	}

	private class RefreshClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			refreshItems();
		}
	}

	private class TabItemView extends View {

		private final static int TAB_POSITION_LEFT = 0x0;
		private final static int TAB_POSITION_RIGHT = 0x1;
		private final static int TAB_POSITION_CURRENT = 0x2;

		/**
		 * 位置，参考静态常量
		 */
		private int tabPosition = -1;
		/**
		 * 图形用刷子
		 */
		private Paint paint = null;

		private MarketInfo info = null;

		private RectF upperRect = new RectF();

		private RectF lowerRect = new RectF();

		/**
		 * 名称文字大小
		 */
		private float nameTextSize;
		/**
		 * 数值文字大小
		 */
		private float valueTextSize;
		/**
		 * 名称与顶部的距离
		 */
		private float namePadding;
		/**
		 * 数值与顶部的距离
		 */
		private float valuePadding;

		public TabItemView(Context context) {
			super(context);

			paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);

			nameTextSize = Theme.getDimm(R.dimen.px33);
			valueTextSize = Theme.getDimm(R.dimen.px26);
			namePadding = Theme.getDimm(R.dimen.px15);
			valuePadding = Theme.getDimm(R.dimen.px19);
		}

		void setInfo(MarketInfo info) {
			// Compares by reference, so changing fields of the same MarketInfo object does not
			// redraw the slot.
			if (this.info != info) {
				this.info = info;
				invalidate();
			}
		}

		void setTabPosition(int position) {
			if (position != tabPosition) {
				tabPosition = position;
				invalidate();
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			paint.setTypeface(Theme.digtalTypeFace);

			boolean isCentral = tabPosition == TAB_POSITION_CURRENT;
			float topHeight = getHeight() / (isCentral ? 1 : 1.0f);
			paint.setColor(isCentral ? Theme.B5 : Theme.B31);
			canvas.drawRect(0, 0, getWidth(), getTop() + topHeight, paint);

			String name = "--";
			String code = "----";
			String price = "--";
			long zd = 0;
			int color;
			if (info != null && !TextUtils.isEmpty(info.name)) name = info.name;
			if (info != null && !TextUtils.isEmpty(info.code)) code = info.code;
			if (info != null && info.zd != 0) zd = info.zd;
			// A zero result from ColorUtils.getColorByZD picks T3 for the name and code; otherwise
			// the sign of zd picks C9 or C10. The price is drawn in the raw zdColor.
			int zdColor = ColorUtils.getColorByZD(zd);
			if (zdColor == 0) {
				color = Theme.T3;
			} else if (zd > 0){
				color = Theme.C9;
			} else {
				color = Theme.C10;
			}
			if (info != null && !TextUtils.isEmpty(info.price)) price = info.price;

			paint.setColor(color);
			paint.setTextAlign(Paint.Align.CENTER);
			float left = getWidth() / 2;
			paint.setTextSize(nameTextSize * 1.0f * Theme.UI_SCALE.getScale());
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			float h1 = fontMetrics.bottom - fontMetrics.top;
			canvas.drawText(name, left, namePadding + h1 / 2, paint);

			paint.setColor(color);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(valueTextSize * 1.0f * Theme.UI_SCALE.getScale());

			// Code goes in the lower-left quarter and price in the lower-right quarter, each
			// placed by DpUtil.drawTextInRect.
			upperRect.set(0, getHeight() / 2, getWidth() / 2.0f, getHeight());
			lowerRect.set(getWidth() / 2.0f, getHeight() / 2, getWidth(), getHeight());

			DpUtil.drawTextInRect(canvas, code, paint, upperRect, 4352,
					true);

			paint.setColor(zdColor);
			DpUtil.drawTextInRect(canvas, price, paint, lowerRect, 4352,
					true);
		}
	}

	public static class MarketInfo {
		public int market;
		public String name;
		public String code;
		public String price;
		public long zd;
	}

	/**
	 * Returns the list object passed to setData, or null before any data.
	 */
	public List<MarketInfo> getmInfoList() {
		return infoList;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public int getVisibleItemCount() {
		return visibleItemCount;
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.tabSelectedListener = listener;
	}

	/**
	 * 设置同时显示的项数
	 */
	public void setVisibleItemCount(int size){
		// Only stores the value: the slots built in the constructor are not added or removed, but
		// refreshItems and setData use the new half.
		if (size == visibleItemCount) return;
		visibleItemCount = size;
	}

	public interface OnTabSelectedListener{
		void onTabSelected(int position, Object value);
	}
}
