/*
 * Places each visible child at the x and y offsets in its LayoutParams, measured from inside the
 * padding, and can centre it horizontally or vertically by gravity bits added on top. onMeasure
 * sizes the layout to the farthest right and bottom edge among visible children plus padding, then
 * resolves that against the parent's spec. The LayoutParams subclass carries x, y and gravity, and
 * the generate and check overrides make sure children receive this type so the casts in onMeasure
 * and onLayout succeed.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class YMWizzardLayout extends ViewGroup {

	public YMWizzardLayout(Context context) {
		super(context);
	}

	public YMWizzardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YMWizzardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int maxWidth = 0;
		int maxHeight = 0;

		final int count = getChildCount();

		measureChildren(widthMeasureSpec, heightMeasureSpec);

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final LayoutParams lp = (LayoutParams) child.getLayoutParams();
				// A child's extent includes its offset, so x 20 with a 100 px width reaches 120.
				final int childRight = lp.x + child.getMeasuredWidth();
				final int childBottom = lp.y + child.getMeasuredHeight();
				maxWidth = Math.max(maxWidth, childRight);
				maxHeight = Math.max(maxHeight, childBottom);
			}
		}
		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingTop() + getPaddingBottom();

		// The suggested minimums, such as a background's size, win when the children need less
		// room.
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
		maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

		maxWidth = resolveMeasuredSize(maxWidth, widthMeasureSpec);
		maxHeight = resolveMeasuredSize(maxHeight, heightMeasureSpec);

		setMeasuredDimension(maxWidth, maxHeight);

	}

	/**
	 * UNSPECIFIED keeps the desired size and EXACTLY takes the spec size. AT_MOST caps the size at
	 * the spec and, on API 11 and later, adds MEASURED_STATE_TOO_SMALL when the cap cuts it, for
	 * example 500 against AT_MOST 400 gives 400 with the flag set.
	 */
	private static int resolveMeasuredSize(int size, int measureSpec) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
		default:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			if (specSize < size) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					result = specSize | MEASURED_STATE_TOO_SMALL;
				} else {
					result = specSize;
				}
			} else {
				result = size;
			}
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			result |= 0;
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = getChildCount();

		// The origin is 0 because child positions are relative to this view, not to the l and t
		// passed in.
		int parentLeft = 0;
		int parentTop = 0;
		int maxWidth = getMeasuredWidth();
		int maxHeight = getMeasuredHeight();

		int gravity;
		View child;
		LayoutParams lp;
		int childLeft;
		int childTop;
		int childRight;
		int childBottom;
		int width;
		int height;
		int horizontal;
		int vertical;
		for (int i = 0; i < count; ++i) {
			child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				width = child.getMeasuredWidth();
				height = child.getMeasuredHeight();
				lp = (LayoutParams) child.getLayoutParams();
				horizontal = 0;
				vertical = 0;
				gravity = lp.gravity;
				// The centring offset is half the free content width, for example 300 px of
				// content and a 100 px child give 100; it is added to lp.x rather than replacing
				// it.
				if ((gravity & Gravity.CENTER_HORIZONTAL) != 0) {
					horizontal = (maxWidth - getPaddingLeft()
							- getPaddingRight() - width) / 2;
				}
				if ((gravity & Gravity.CENTER_VERTICAL) != 0) {
					vertical = ((maxHeight - getPaddingTop()
							- getPaddingBottom() - height) / 2);
				}

				childLeft = parentLeft + getPaddingLeft() + lp.x + horizontal;
				childTop = parentTop + getPaddingTop() + lp.y + vertical;
				childRight = childLeft + width;
				childBottom = childTop + height;
				child.layout(childLeft, childTop, childRight, childBottom);
			}
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams attrs) {
		return new LayoutParams(attrs);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Rejects plain ViewGroup.LayoutParams, so adding a child with one converts it through
		// generateLayoutParams.
		return super.checkLayoutParams(p) && p instanceof LayoutParams;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * The constructors shown do not read these fields from XML attributes, so they stay 0
		 * unless set in code.
		 */
		public int x = 0;
		public int y = 0;
		public int gravity = 0;

		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

}
