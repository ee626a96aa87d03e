/*
 * Turns a CMenuBarView into a segmented control. setAdapter wraps any CMenuAdapter in a
 * SegmentAdapter, which lets the wrapped adapter set up each item and then gives that item a
 * SegmentItemView. Each segment draws itself from its index and the item count. A selected segment
 * is filled in the theme colour, with rounded outer corners on the first and last segments, and
 * shows white text. An unselected segment draws only its separator lines and uses theme-coloured
 * text. setThemeColor changes the colour that every segment reads when it draws.
 */
package cn.galvizo.mncg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;

public class SegmentButtonBar extends CMenuBarView {
	private SegmentAdapter adapter = null;
	private int themeColor;
	private Path path = new Path();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Static, so it is shared by all bars and reset by each init from that context's density.
	 */
	private static float radius;

	public SegmentButtonBar(Context context) {
		super(context);
		init(context);
	}

	public SegmentButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SegmentButtonBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		themeColor = ThemeUtils.getColor(context,
				ThemeRes.ColorAttrs2.segmentButton);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Six dp in pixels; at density 2 this is 12 px.
		radius = 6 * dm.density;

		setBackgroundResource(R.drawable.segmentbutton_bg);
	}

	public void setThemeColor(int color) {
		themeColor = color;
		// The children are invalidated because their onDraw reads themeColor. An unselected
		// segment's text colour changes only on its next setSelected call.
		invalidate();
		int cnt = getChildCount();
		for (int i = 0; i < cnt; ++i) {
			getChildAt(i).invalidate();
		}
	}

	@Override
	public void setAdapter(CMenuAdapter adapter) {
		// With no adapter or a foreign one, a new wrapper is made; if the wrapper is already
		// installed, only its inner adapter is swapped and the change is announced.
		if (getAdapter() == null) {
			this.adapter = new SegmentAdapter(adapter, getContext());
			super.setAdapter(this.adapter);
		} else if (!(getAdapter() instanceof SegmentAdapter)) {
			this.adapter = new SegmentAdapter(adapter, getContext());
			super.setAdapter(this.adapter);
		} else {
			this.adapter.setMenuAdapter(adapter);
			this.adapter.notifyDataSetChanged();
		}
	}

	private final class SegmentItemView extends TextView {
		private Path path = new Path();
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * index and count decide whether the segment is drawn as first, last or middle.
		 */
		private int index = 0;
		private int count = 0;

		public SegmentItemView(Context context, int index, int count) {
			super(context);

			this.index = index;
			this.count = count;

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			setLayoutParams(layoutParams);
			setGravity(Gravity.CENTER);

			paint.setStyle(Paint.Style.FILL);
		}

		@Override
		public final void setSelected(boolean selected) {
			super.setSelected(selected);
			if (selected)
				setTextColor(0xffffffff);
			else
				setTextColor(themeColor);
		}

		@Override
		protected final void onDraw(Canvas canvas) {
			paint.setColor(themeColor);
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			if (isSelected()) {
				path.reset();
				paint.setStyle(Paint.Style.FILL);
				// First segment: the path runs down the right edge and along the bottom, then arcs
				// round the bottom-left and top-left corners, so only the left side is rounded.
				// With radius 12 and h 40, the lower arc box is x 1..25 and y 15..39.
				if (index == 0) {
					path.moveTo(w, 1);
					path.lineTo(w, h - 1);
					path.lineTo(radius + 1, h - 1);
					RectF rf = new RectF();
					rf.left = 1;
					rf.top = h - radius * 2 - 1;
					rf.right = radius * 2 + 1;
					rf.bottom = h - 1;
					path.arcTo(rf, 90, 90);
					path.lineTo(1, radius + 1);
					rf.left = 1;
					rf.top = 1;
					rf.right = radius * 2 + 1;
					rf.bottom = radius * 2 + 1;
					path.arcTo(rf, 180, 90);
					path.close();
				} else if (index == count - 1) {
					path.moveTo(w - radius - 1, 1);
					RectF rf = new RectF();
					rf.left = w - radius * 2 - 1;
					rf.top = 1;
					rf.right = w - 1;
					rf.bottom = radius * 2 + 1;
					path.arcTo(rf, 270, 90);
					path.lineTo(w - 1, h - radius - 1);
					rf.left = w - radius * 2 - 1;
					rf.top = h - radius * 2 - 1;
					rf.right = w - 1;
					rf.bottom = h - 1;
					path.arcTo(rf, 0, 90);
					path.lineTo(0, h - 1);
					path.lineTo(0, 1);
					path.close();
				} else {
					// Middle segments get a plain rectangle, inset half a pixel at the sides and
					// one pixel top and bottom.
					path.addRect(0.5f, 1, w - 0.5f, h - 1, Path.Direction.CW);
				}
				canvas.drawPath(path, paint);
			} else {
				// Unselected segments draw only 1 px vertical separators: the first on its right
				// edge, the last on its left edge, and middle segments on both.
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(1);
				if (index == 0) {
					canvas.drawLine(w - 1, 1, w - 1, h - 1, paint);
				} else if (index == count - 1) {
					canvas.drawLine(0, 1, 0, h - 1, paint);
				} else {
					canvas.drawLine(0, 1, 0, h - 1, paint);
					canvas.drawLine(w - 1, 1, w - 1, h - 1, paint);
				}
			}
			// Called after the fill so the text is drawn on top of it.
			super.onDraw(canvas);
		}
	}

	private final class SegmentAdapter extends CMenuAdapter {
		private CMenuAdapter menuAdapter = null;
		/**
		 * Cached by getItemCount and handed to each new item view. If getItemCount has not run
		 * first, it stays 0, so no position counts as the last segment.
		 */
		private int itemCount = 0;
		private Context context;

		SegmentAdapter(CMenuAdapter menuAdapter, Context context) {
			this.menuAdapter = menuAdapter;
			this.context = context;
		}

		final void setMenuAdapter(CMenuAdapter adapter) {
			this.menuAdapter = adapter;
		}

		@Override
		public final int getItemCount() {
			// With no wrapped adapter, the bar has no items and initMenuItem does nothing.
			if (menuAdapter == null)
				return 0;

			itemCount = menuAdapter.getItemCount();
			return itemCount;
		}

		@Override
		public final void initMenuItem(CMenuBarView menuBar, int position,
				CMenuItem item) {
			if (menuAdapter == null)
				return;

			// The wrapped adapter sets the item up first, then the custom view is attached,
			// starting in the unselected text colour.
			menuAdapter.initMenuItem(menuBar, position, item);
			SegmentItemView siv = new SegmentItemView(context, position,
					itemCount);
			siv.setTextColor(themeColor);
			item.setCustomView(siv);
		}

	}

}
