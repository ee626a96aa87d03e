/*
 * Draws a row of small circles, one per page of an attached ViewPager, with a filled circle over
 * the current page, and lets a tap on either side of the middle step the pager back or forward.
 * setViewPager registers the view as the pager's page-change listener. Scroll and selection
 * callbacks then update mCurrentPage and mSnapPage, trigger a redraw, and are forwarded to any
 * listener set through setOnPageChangeListener. onMeasure sizes the long axis from the page count
 * and radius and the short axis from the radius, swapping axes for vertical orientation. Colours
 * come from theme attributes and sizes are scaled by screen density.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.widget.PageIndicator;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class WhatsNewIndicator extends View implements PageIndicator {
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL = 1;

	// 设置边缘增长值
	private static float RADIUS_OFFSET = 1.0F;
	private int OFFSET = 5;

	private Paint mPaintStroke;
	private Paint mPaintFill;
	private float mRadius;

	private boolean mCentered;
	private int mOrientation;
	private boolean mSnap;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mScrollState;
	private int mPageSize;
	private int mCurrentPage;
	private int mSnapPage;
	private int mCurrentOffset;

	public WhatsNewIndicator(Context context) {
		this(context, null);
	}

	public WhatsNewIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	public WhatsNewIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		RADIUS_OFFSET = RADIUS_OFFSET * (int) getResources().getDisplayMetrics().density;
		// The density is cast to int before multiplying, so at density 1.5 OFFSET stays 5 and at
		// density 3.0 it becomes 15.
		OFFSET = OFFSET * (int) getResources().getDisplayMetrics().density;
		int mfillcolor = ThemeUtils.getAttrColor(getContext(), ThemeRes.ThemeAttr.indicatorFillColor);
		int mstrokecolor = ThemeUtils.getAttrColor(getContext(), ThemeRes.ThemeAttr.indicatorStrokeColor);
		float mstrokewidth = 1.0F * getResources().getDisplayMetrics().density;
		// Default dot radius of 2.5 dp, for example 7.5 px at density 3.
		float mradius = 2.5F * getResources().getDisplayMetrics().density;
		mCentered = true;
		mOrientation = 0;
		mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintStroke.setStyle(Paint.Style.FILL);
		mPaintStroke.setColor(mstrokecolor);
		mPaintStroke.setStrokeWidth(mstrokewidth);
		mPaintFill = new Paint(1);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(mfillcolor);
		mRadius = mradius;
		mSnap = false;
	}

	public void setCentered(boolean centered) {
		mCentered = centered;
		invalidate();
	}

	public boolean isCentered() {
		return mCentered;
	}

	public void setFillColor(int fillColor) {
		mPaintFill.setColor(fillColor);
		invalidate();
	}

	public int getFillColor() {
		return mPaintFill.getColor();
	}

	public void setOrientation(int orientation) {
		// Values other than HORIZONTAL and VERTICAL are ignored; a valid value re-reads the pager
		// size and requests layout because onMeasure swaps which axis gets the long measurement.
		switch (orientation) {
		case HORIZONTAL:
		case VERTICAL:
			mOrientation = orientation;
			updatePageSize();
			requestLayout();
			break;
		default:
			break;
		}
	}

	public int getOrientation() {
		return mOrientation;
	}

	public void setStrokeColor(int strokeColor) {
		mPaintStroke.setColor(strokeColor);
		invalidate();
	}

	public int getStrokeColor() {
		return mPaintStroke.getColor();
	}

	public void setStrokeWidth(float strokeWidth) {
		mPaintStroke.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public float getStrokeWidth() {
		return mPaintStroke.getStrokeWidth();
	}

	public void setRadius(float radius) {
		mRadius = radius;
		invalidate();
	}

	public float getRadius() {
		return mRadius;
	}

	public void setSnap(boolean snap) {
		mSnap = snap;
		invalidate();
	}

	public boolean isSnap() {
		return mSnap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float start = 0;
		if (mViewPager != null) {
			// In vertical mode the height and the top, bottom and left paddings take the place of
			// width and horizontal paddings, so the same arithmetic lays the dots along the y
			// axis.
			int width, paddingleft, paddingright, paddingtop;
			if (mOrientation == HORIZONTAL) {
				width = getWidth();
				paddingleft = getPaddingLeft();
				paddingright = getPaddingRight();
				paddingtop = getPaddingTop();
			} else {
				width = getHeight();
				paddingleft = getPaddingTop();
				paddingright = getPaddingBottom();
				paddingtop = getPaddingLeft();
			}
			// Dot centres sit one radius past the leading cross-axis padding, so a dot of radius 5
			// with top padding 4 is centred at 9.
			start += paddingtop + mRadius;
			if (mViewPager != null && mViewPager.getAdapter() != null) {
				int count = mViewPager.getAdapter().getCount();
				int moffset = width;
				// The length is split into count + 1 equal gaps by integer division; width 300 and
				// 5 pages give a gap of 50, putting dot centres at 50, 100, 150, 200 and 250.
				moffset /= count + 1;
				// Draw stroked circles
				for (int iLoop = 0; iLoop < count; iLoop++) {
					// 圆中心X坐标 = 一小段宽度值 * (第iLoop+1个圆)
					float x = moffset * (iLoop + 1);
					float y = start;
					if (mOrientation == HORIZONTAL) {
						canvas.drawCircle(x, y, mRadius, mPaintStroke);
					} else {
						canvas.drawCircle(y, x, mRadius, mPaintStroke);
					}
				}
				// Draw the filled circle for the current page
				float drawFillPosition = moffset;
				// With snap on, the filled dot follows only the page reported by onPageSelected;
				// otherwise it follows mCurrentPage, which onPageScrolled updates during a drag.
				int cur = mSnap ? mSnapPage : mCurrentPage;
				float x = moffset * cur;
				float y = start;
				if (mOrientation == HORIZONTAL) {
					// The filled dot is shifted by one gap because the first dot sits one gap in,
					// so page 2 with a gap of 50 is drawn at 150, over the third stroked dot.
					canvas.drawCircle(x + drawFillPosition, y, mRadius, mPaintFill);
				} else {
					canvas.drawCircle(y, x + drawFillPosition, mRadius, mPaintFill);
				}
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int count = mViewPager.getAdapter().getCount();
			float halfpage = (mOrientation == HORIZONTAL ? getWidth() : getHeight()) / 2;
			// A tap steps pages only outside a band around the middle whose half-width is 1.5
			// radii per page; width 400, 4 pages and radius 5 give a middle of 200 and a
			// half-width of 30, so taps left of 170 go back and taps right of 230 go forward.
			float gap = count * 3 * mRadius / 2;
			float pos;
			if (mOrientation == HORIZONTAL) {
				pos = event.getX();
			} else {
				pos = event.getY();
			}
			// The first and last pages block stepping past the ends; taps inside the band, or
			// blocked at an end, fall through to the default View handling.
			if (mCurrentPage > 0 && pos < (halfpage - gap)) {
				setCurrentItem(mCurrentPage - 1);
				return true;
			} else if (mCurrentPage < (count - 1) && pos > (halfpage + gap)) {
				setCurrentItem(mCurrentPage + 1);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setViewPager(ViewPager view) {
		// Without an adapter the call returns early and any previously attached pager stays in
		// place.
		if (view.getAdapter() == null) {
			return;
		}
		mViewPager = view;
		// Registering this view replaces any listener set directly on the pager, so other code
		// should register through setOnPageChangeListener to keep receiving events.
		mViewPager.setOnPageChangeListener(this);
		updatePageSize();
		invalidate();
	}

	private void updatePageSize() {
		if (mViewPager != null) {
			// mPageSize holds the pager's size along the current orientation and is refreshed on
			// attach, on orientation change and on every scroll callback.
			mPageSize = mOrientation == HORIZONTAL ? mViewPager.getWidth() : mViewPager.getHeight();
		}
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// If the adapter check made setViewPager return and no pager was attached before,
		// setCurrentItem does nothing.
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
			// Setting mCurrentPage here also gives onTouchEvent the new page to step from on the
			// next tap.
			mCurrentPage = item;
			invalidate();
		}
	}

	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// position is the first of the visible pages, so during a forward drag the filled dot
		// stays on the old page until the next page fully takes over.
		mCurrentPage = position;
		mCurrentOffset = positionOffsetPixels;
		updatePageSize();
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		// Outside snap mode a selection that arrives mid-scroll is left to onPageScrolled; once
		// idle, or with snap on, both page fields are set so either draw mode shows it.
		if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			mSnapPage = position;
			invalidate();
		}

		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mOrientation == HORIZONTAL) {
			setMeasuredDimension(measureLong(widthMeasureSpec),
					measureShort(heightMeasureSpec));
		} else {
			setMeasuredDimension(measureShort(widthMeasureSpec),
					measureLong(heightMeasureSpec));
		}
	}

	/**
	 * Determines the length of this view along its orientation
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The length of the view, honoring constraints from measureSpec
	 */
	private int measureLong(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the row of circles
			int count = 2;

			if (mViewPager != null) {
				// Without a pager the long side is sized as if there were 2 pages.
				count = mViewPager.getAdapter().getCount();
			}

			// Each dot takes its diameter, neighbouring dots are one radius apart, and one pixel
			// is added; 3 pages at radius 5 with no padding give 30 + 10 + 1 = 41.
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * mRadius) + (count - 1) * mRadius + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureShort(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// Unless the size is fixed, the short side is one diameter plus the top and bottom
		// paddings plus one pixel, for example 11 at radius 5 with no padding, capped by an
		// AT_MOST limit.
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the height
			result = (int) (2 * mRadius + getPaddingTop()
					+ getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof SavedState) {
			SavedState savedState = (SavedState) state;
			// Only a SavedState restores the page, and both fields get the saved value so snap and
			// non-snap drawing agree.
			super.onRestoreInstanceState(savedState.getSuperState());
			mCurrentPage = savedState.currentPage;
			mSnapPage = savedState.currentPage;
		}

		requestLayout();
	}

	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// Only the current page is kept in the saved state.
		savedState.currentPage = mCurrentPage;
		return savedState;
	}

	static class SavedState extends BaseSavedState {
		int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}
	}

	/**
	 * 固定的默认样式
	 */
	public void setPaintFixedScrollCycleColor() {
		// The null checks build any paint not yet created; both paints then re-read their colours
		// from the current theme attributes.
		if (mPaintStroke == null) {
			mPaintStroke = new Paint(1);
			mPaintStroke.setStyle(Paint.Style.FILL);
			float mstrokewidth = 1.0F * getResources().getDisplayMetrics().density;
			mPaintStroke.setStrokeWidth(mstrokewidth);
		}
		if (mPaintFill == null) {
			mPaintFill = new Paint(1);
			mPaintFill.setStyle(Paint.Style.FILL);
		}
		if (mPaintStroke != null) {
			int color = ThemeUtils.getAttrColor(getContext(), ThemeRes.ThemeAttr.indicatorStrokeColor);
			mPaintStroke.setColor(color);
		}
		if (mPaintFill != null) {
			int color = ThemeUtils.getAttrColor(getContext(), ThemeRes.ThemeAttr.indicatorFillColor);
			mPaintFill.setColor(color);
		}
		// Resets the radius to 3 dp, half a dp larger than the constructor default, and also
		// resets centring, orientation and snap before redrawing.
		float mradius = 3.0F * getResources().getDisplayMetrics().density;

		mCentered = true;
		mOrientation = 0;
		mRadius = mradius;
		mSnap = false;
		invalidate();
	}
}
