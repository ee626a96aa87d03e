/*
 * Shows a row of market tabs, one equal-width TabView per slot, each drawing an item's point, name
 * and value. init creates the views once, using the visible count at that time. bindData maps the
 * list onto them circularly from mStartItem and, when items outnumber slots, wires the leftmost
 * tab to previous and the rightmost to next. next, previous and swapTo change mCurrentItem, and
 * update recomputes mStartItem so the current item sits in the middle slot before rebinding every
 * view. Each bind or move reports the current position and item to OnTabSelectedListener.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

import java.util.List;

public class CMarketTab extends LinearLayout {
	private static final String LOG_TAG = "CMarketTab";

	private int mVisibleItemCount = 3;
	private int mCurrentItem = 0;
	/**
	 * Index of the item in the leftmost view; starts at -1 so the first bindData, adding the list
	 * size, puts item 0 in the middle of three slots.
	 */
	private int mStartItem = -1;
	private List<CMarketInfo> mInfoList = null;
	/**
	 * Modulus for all circular indexing: 0 before bindData, and at least the child count after it.
	 */
	private int mInfoCount = 0;
	private PreviousListener mPreviousListener = null;
	private NextListener mNextListener = null;
	private OnTabSelectedListener mListener = null;
	private float mPaddingHorizonalArrows;
	private Bitmap mLeftArrows;
	private Bitmap mRightArrows;

	private static final int DEFAULT_VISIBLE_ITEM_COUNT = 3;

	private static final int PADDING_HORIZONAL_ARROWS = 5;

	public CMarketTab(Context context) {
		super(context);
		init();
	}

	public CMarketTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init() {
		mPaddingHorizonalArrows = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_HORIZONAL_ARROWS, getResources().getDisplayMetrics());
		mLeftArrows= BitmapFactory.decodeResource(getResources(), R.drawable.img_markettab_leftguide1);
		mRightArrows= BitmapFactory.decodeResource(getResources(), R.drawable.img_markettab_rightguide1);
		mPreviousListener = new PreviousListener();
		mNextListener = new NextListener();
		Context c = getContext();
		TabView v = null;
		// With the defaults (start -1, current 0) the view at i = 1 is marked CENTER; the checks
		// below then mark the first view LEFT and the last RIGHT.
		for (int i = 0; i < mVisibleItemCount; i++) {
			v = new TabView(c);
			if (mStartItem + i == mCurrentItem) {
				v.setPosition(TabView.CENTER);
			}
			if (i == 0) {
				v.setPosition(TabView.LEFT);
			} else if (i == (mVisibleItemCount - 1)) {
				v.setPosition(TabView.RIGHT);
			}
			// Width 0 with weight 1 splits the row evenly among the views.
			LinearLayout.LayoutParams lp = new LayoutParams(0,
					LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			addView(v, lp);
		}

	}

	public void setOnTabSelectedListener(OnTabSelectedListener mListener) {
		this.mListener = mListener;
	}

	public void bindData(List<CMarketInfo> data) {
		if (null == data || data.isEmpty()) {
			return;
		}
		mInfoList = data;

		final int N = mInfoList.size();
		// First call with 5 items: -1 + 5 = 4, so the views read items 4, 0, 1. A later call with
		// 5 items gives 4 + 5 = 9, and 9 % 5 brings it back to 4.
		mStartItem += N;
		if (mStartItem > N) {
			mStartItem %= N;
		}
		// Keeps the current item inside a shorter new list, e.g. 7 becomes 7 % 5 = 2.
		if (mCurrentItem >= N) {
			mCurrentItem = mCurrentItem % N;
		}
		mInfoCount = N;

		// Decided from the real item count, before mInfoCount is raised to the view count.
		boolean canscroll = mInfoCount > mVisibleItemCount;

		final int C = getChildCount();
		// With fewer items than views, mInfoCount is padded up so every view gets an index;
		// indexes at or past the real count bind null and draw as dashes.
		if (mInfoCount < C) {
			mInfoCount = C;
		}
		TabView v = null;
		CMarketInfo info = null;
		int index = 0;
		final int T = N;
		for (int i = 0; i < C; i++) {
			v = (TabView) getChildAt(i);
			index = (mStartItem + i) % mInfoCount;

			// The middle slot is the visible count / 2, i.e. 1 for three views; views before it
			// are LEFT and after it RIGHT.
			final int M = mVisibleItemCount / 2;
			if (i == M) {
				v.setPosition(TabView.CENTER);
			} else if (i < M) {
				v.setPosition(TabView.LEFT);
			} else if (i > M) {
				v.setPosition(TabView.RIGHT);
			}

			if (index < T) {
				info = mInfoList.get(index);
				v.bindData(info);
			} else {
				v.bindData(null);
			}

			// Only the two end views get click handlers; when scrolling is off, every view's
			// handler is cleared.
			if (canscroll) {
				if (i == 0) {
					v.setOnClickListener(mPreviousListener);
				} else if (i == (C - 1)) {
					v.setOnClickListener(mNextListener);
				}
			} else {
				v.setOnClickListener(null);
			}
		}

		if (mListener != null) {
			mListener.onTabSelected(mCurrentItem, mInfoList.get(mCurrentItem));
		}
	}

	/**
	 * Changes only the value used for centring and the scroll check; the number of child views is
	 * fixed in init.
	 */
	public void setVisibleItemCount(int count) {
		if (count != mVisibleItemCount) {
			mVisibleItemCount = count;
		}
	}

	public int getVisibleItemCount() {
		return mVisibleItemCount;
	}

	public int getCurrentPosition() {
		return mCurrentItem;
	}

	public void swapTo(int pos) {
		// Ignores the current position and any position at or past mInfoCount.
		if (mCurrentItem != pos && pos < mInfoCount) {
			mCurrentItem = pos;
			update();
		}
	}

	public void next() {
		// Wraps to 0 at the end: with 5 items, 4 + 1 = 5 and 5 % 5 = 0. Needs bindData first,
		// since the modulo divides by mInfoCount.
		mCurrentItem = ++mCurrentItem % mInfoCount;
		update();
	}

	public void previous() {
		// Adding the count before the modulo keeps the result non-negative, as Java's % keeps the
		// dividend's sign: from 0 with 5 items, -1 + 5 = 4 and 4 % 5 = 4.
		mCurrentItem = --mCurrentItem + mInfoCount;
		mCurrentItem = mCurrentItem % mInfoCount;
		update();
	}

	private void update() {
		final int N = mInfoCount;
		final int M = mVisibleItemCount / 2;
		// Start is M slots before the current item, wrapped: current 0, 5 items, M 1 gives (0 + 5
		// - 1) % 5 = 4, so views show 4, 0, 1 with the current item in the middle.
		mStartItem = (mCurrentItem + mInfoCount - M) % mInfoCount;
		final int C = getChildCount();
		TabView v = null;
		CMarketInfo info = null;
		int index = 0;
		for (int i = 0; i < C; i++) {
			v = (TabView) getChildAt(i);
			index = (mStartItem + i) % N;
			v.bindData(mInfoList.get(index));
		}
		if (mListener != null) {
			mListener.onTabSelected(mCurrentItem, mInfoList.get(mCurrentItem));
		}
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mLeftArrows!=null) {
			float left=mPaddingHorizonalArrows;
			float top=(getHeight()-mLeftArrows.getHeight())/2;
		}
		if (mRightArrows!=null) {
			float left=getWidth()-mPaddingHorizonalArrows-mRightArrows.getWidth();
			float top=(getHeight()-mRightArrows.getHeight())/2;
		}
	}
	public static interface OnTabSelectedListener {
		/**
		 * data is the CMarketInfo at that position.
		 */
		void onTabSelected(int position, Object data);
	}

	private class NextListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			next();
		}

	}

	private class PreviousListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			previous();
		}

	}

	private class TabView extends View {
		private static final int NO_POS = -1;
		private static final int LEFT = 0;
		private static final int RIGHT = 1;
		private static final int CENTER = 2;
		private int mPosition = NO_POS;
		/**
		 * Both scales are 1, so centre and side tabs draw text at the same size and differ only in
		 * background colour.
		 */
		private static final float MAX_SCALE = 1f;
		private static final float NORMAL_SCALE = 1f;
		private static final float PRIMARY_TEXT_SIZE = 15f;
		private static final float SECONDARY_TEXT_SIZE = 11f;
		private static final int MAIN_BG_COLOR = Color.DKGRAY;
		private static final int NORMAL_BG_COLOR = 0xFF272727;
		private static final int PADDING_HORIZONAL = 13;
		private static final int PADDING_VERTICAL = 10;
		private Paint mPaint = null;
		private float mPrimaryTextSize;
		private float mSecondaryTextSize;
		private float mPaddingVertical;
		private float mPaddingHorizonal;
		private CMarketInfo mInfo = null;

		public TabView(Context context) {
			super(context);
			mPaint = new Paint();
			mPaint.setStyle(Style.FILL);
			mPaint.setAntiAlias(true);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			mPrimaryTextSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, PRIMARY_TEXT_SIZE, dm);
			mSecondaryTextSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, SECONDARY_TEXT_SIZE, dm);
			mPaddingVertical = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, PADDING_VERTICAL, dm);
			// Sizes are converted to pixels once; at density 2.0 with the default font scale, 15
			// sp is 30 px and 13 dp is 26 px.
			mPaddingHorizonal = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, PADDING_HORIZONAL, dm);
		}

		void bindData(CMarketInfo info) {
			// Compares by reference, so rebinding the same object does not redraw.
			if (mInfo != info) {
				mInfo = info;
				invalidate();
			}
		}

		void setPosition(int position) {
			if (position != mPosition) {
				mPosition = position;
				invalidate();
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			final boolean isCenter = mPosition == CENTER;
			float scale = isCenter ? MAX_SCALE : NORMAL_SCALE;
			float ly = isCenter ? getHeight() : getHeight() / scale;
			// draw bg
			mPaint.setColor(isCenter ? MAIN_BG_COLOR : NORMAL_BG_COLOR);
			canvas.drawRect(0, 0, getWidth(), getTop() + ly, mPaint);
			// Missing text fields fall back to dashes, and a colour of 0 falls back to white.
			String point = mInfo != null && !TextUtils.isEmpty(mInfo.point) ? mInfo.point
					: "--";
			String name = mInfo != null && !TextUtils.isEmpty(mInfo.name) ? mInfo.name
					: "----";
			int color = mInfo != null && mInfo.color != 0 ? mInfo.color : Color.WHITE;
			String value = mInfo != null && !TextUtils.isEmpty(mInfo.value) ? mInfo.value
					: "--";
			mPaint.setColor(Color.WHITE);
			mPaint.setTextAlign(Align.CENTER);
			float x = getWidth() / 2;
			mPaint.setTextSize(mPrimaryTextSize * scale);
			FontMetrics fm = mPaint.getFontMetrics();
			// The point is centred near the top, its baseline half the primary font's line height
			// below the top padding.
			float y = mPaddingVertical + (-fm.top + fm.bottom) / 2;
			canvas.drawText(point, x, y, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(mSecondaryTextSize * scale);
			y = -mPaint.getFontMetrics().bottom + (-fm.top + fm.bottom) / 2;
			// Name and value share one baseline, the vertical padding above the bottom edge.
			y = ly - mPaddingVertical;
			// The LEFT tab's name is pushed 5 px further in, just as the RIGHT tab's value is
			// pushed 5 px in from its edge.
			x = mPaddingHorizonal / scale + (mPosition == LEFT ? 5f : 0);
			mPaint.setTextAlign(Align.LEFT);
			canvas.drawText(name, x, y, mPaint);
			x = getWidth() - mPaddingHorizonal / scale - (mPosition == RIGHT ? 5f : 0);
			mPaint.setColor(color);
			mPaint.setTextAlign(Align.RIGHT);
			canvas.drawText(value, x, y, mPaint);
		}
	}

	/**
	 * Plain item holder; a color of 0 makes the tab draw the value in white.
	 */
	public static class CMarketInfo {
		public String name;
		public String point;
		public String value;
		public int goodsId;
		public int color;
	}
}
