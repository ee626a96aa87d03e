/*
 * Lays out radio buttons in a grid of three columns, one button per string given to setItems, each
 * a third of the screen width less 20dp. setItems fills columns, rows and itemCount, which
 * onMeasure and onLayout read, so it has to run before the first measure. init reads the theme
 * text color, the text size and a 5dp row gap once at construction.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

public class StyleRadioGroup extends RadioGroup {
	private int textColor;
	private int textSize;

	public int columns;

	public int rows;

	public int itemCount;

	private int itemWidth;

	private int verticalSpacing;

	private Context context;

	public StyleRadioGroup(Context context) {
		super(context);
		init(context);
	}

	public StyleRadioGroup(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		textColor = ThemeUtils.getColor(getContext(), ThemeRes.DrawableAttrs.radioTextColor);
		// The text_m dimension comes in pixels and is turned into a dp number, which setItems
		// hands to setTextSize.
		textSize = DeviceUtil.getInstance().px2dp(context, getResources().getDimension(R.dimen.text_m));
		verticalSpacing = DeviceUtil.getInstance().dp2px(context, 5);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int wSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int width = 0;
		// Every width mode takes the full spec size, so the group fills whatever width it is
		// offered.
		switch (wSpecMode) {
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.EXACTLY:
		case View.MeasureSpec.UNSPECIFIED:
			width = wSpecSize;
			break;
		}

		int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int height = 0;
		// Height is the first button's height plus the 5dp gap, times the row count, plus vertical
		// padding. Only an EXACTLY spec replaces it.
		height = (verticalSpacing + ((RadioButton) getChildAt(0)).getMeasuredHeight()) * rows + getPaddingTop()
				+ getPaddingBottom();
		switch (hSpecMode) {
		case View.MeasureSpec.EXACTLY:
			height = hSpecSize;
			break;
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);
		t += getPaddingTop();
		int preLeft = l;
		int preTop = t;
		int preRight;
		int preBottom;
		for (int i = 0; i < getChildCount(); i++) {
			RadioButton child = (RadioButton) getChildAt(i);
			int height = child.getMeasuredHeight();
			int width = child.getMeasuredWidth();

			// The row index is i / columns, and rows after the first move down by one
			// verticalSpacing plus the row index times the child height. For example, with three
			// columns button 4 sits in row 1 at t + verticalSpacing + height.
			if (i / columns > 0) {
				preTop = verticalSpacing;
			} else {
				preTop = 0;
			}

			preTop += i / columns * child.getMeasuredHeight() + t;

			// Column 0 resets x to the left edge, and later columns continue from the previous
			// button's right edge.
			if (i % columns == 0) {
				preLeft = l;
			}

			preRight = preLeft + width;
			preBottom = preTop + height;
			child.layout(preLeft, preTop, preRight, preBottom);
			preLeft += width;
		}
	}

	public final void setItems(String[] items) {
		if (items == null || items.length == 0) {
			return;
		}
		int width = (DeviceUtil.getInstance().getScreenWidth() - DeviceUtil.getInstance().dp2px(context, 20)) / 3;
		itemWidth = width;
		columns = 3;
		itemCount = items.length;
		// Rounds up, so 7 items give 2 full rows plus 1 partial row, making 3.
		rows = itemCount / 3 + (itemCount % 3 > 0 ? 1 : 0);
		for (int i = 0; i < items.length; i++) {
			String itemValue = items[i];
			RadioButton rb = new RadioButton(context);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					itemWidth,
					LayoutParams.WRAP_CONTENT);
			// Ids are the item indexes, so a checked id maps straight back to its position in
			// items.
			rb.setId(i);
			rb.setTextColor(textColor);
			rb.setTextSize(textSize);
			rb.setText(itemValue);
			setDrawable(rb);

			addView(rb, params);
		}
		requestLayout();
	}

	private void setDrawable(RadioButton rb) {
		Drawable drawable = ThemeUtils.getDrawable(ThemeRes.DrawableAttrs.radioButtonDrawable);
		rb.setButtonDrawable(drawable);
	}

}
