/*
 * Lays children out left to right in rows, starting a new row when the next child does not fit,
 * like wrapped text. onMeasure counts the rows to derive its height when the height is not
 * EXACTLY, assuming each row is as tall as the first child; onLayout repeats the placement with
 * each child's own height. Horizontal and vertical spacing come from styled attributes.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class YMTextViewBreakLayout extends ViewGroup {

	public static interface BreakItemClickListener {

	}

	public static abstract class BreakItem {

		public abstract String getDescribe();

		public abstract String getUID();

	}

	private int horizontalSpacing;
	private int verticalSpacing;
	private Context context;

	public YMTextViewBreakLayout(Context context) {
		this(context, null);
	}

	public YMTextViewBreakLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YMTextViewBreakLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.YMTextViewBreakLayout);
			// Without the attribute, each spacing defaults to 10 px; with no attribute set at all,
			// both stay 0.
			horizontalSpacing = ta.getDimensionPixelSize(0, 10);
			verticalSpacing = ta.getDimensionPixelSize(1, 10);
			ta.recycle();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		int height = 0;
		int heightSizeMeasureSpec = MeasureSpec
				.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// An EXACTLY height is used as given and the row count is skipped.
		if (heightSizeMeasureSpec != MeasureSpec.EXACTLY) {
			int childCount = getChildCount();
			if (childCount > 0) {
				int spaceLeft = width;
				int itemWidth = 0;
				int lineCount = 1;

				for (int i = 0; i < childCount; i++) {
					View child = getChildAt(i);
					itemWidth = child.getMeasuredWidth();

					// Trace with width 300, children 100 wide and spacing 10: 300 becomes 190,
					// then 80; the third child does not fit, so a second row starts with 300 - 100
					// - 10 = 190 left.
					if (spaceLeft >= itemWidth) {
						spaceLeft -= itemWidth;
					} else {
						lineCount++;
						spaceLeft = width - itemWidth;
					}

					spaceLeft -= horizontalSpacing;
				}

				// Every row is assumed to be as tall as the first child, for example 2 rows of 40
				// px with 10 px spacing give 90 px.
				height = lineCount * getChildAt(0).getMeasuredHeight()
						+ (lineCount - 1) * verticalSpacing;
			}
		} else {
			height = heightSize;
		}

		setMeasuredDimension(width, height);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int lineCount = 0;
		int left = 0;
		int childCount = getChildCount();
		// The wrap limit is the right coordinate r minus the horizontal spacing.
		int width = r;

		int childHeight = 0;
		int childWidth = 0;
		int right = 0;
		int bottom = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			childWidth = child.getMeasuredWidth();
			childHeight = child.getMeasuredHeight();
			right = left + childWidth;
			// A row's bottom follows from its index: row 1 with 40 px children and 10 px spacing
			// ends at 2 * 40 + 10 = 90, so its top is 50.
			bottom = (lineCount + 1) * childHeight + lineCount
					* verticalSpacing;
			if (right > width - horizontalSpacing) {
				lineCount++;
				bottom = (lineCount + 1) * childHeight + lineCount
						* verticalSpacing;
				// A child that starts a new row is placed at x 0.
				right = childWidth;
			}

			child.layout(right - childWidth, bottom - childHeight, right,
					bottom);
			left = right + horizontalSpacing;

		}

	}

	private BreakItemClickListener itemClickListener;

	public void setOnItemClickListener(BreakItemClickListener listener) {
		itemClickListener = listener;
	}

	private TextView getItem() {
		return (TextView) LayoutInflater.from(context).inflate(
				R.layout.textviewbreak_item_layout, null);
	}

}
