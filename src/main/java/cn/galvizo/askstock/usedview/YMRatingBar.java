/*
 * Draws a row of maxRating star bitmaps, with the first rating of them filled and the rest blank,
 * and lets a tap set the rating. The constructor reads the count, bitmaps, spacing, item size,
 * clickability and gravity from attributes. onMeasure sizes the view to the row plus padding,
 * onLayout places the row's start point by gravity, and onDraw paints from that point while
 * recording each star's rect. onTouchEvent hit-tests against those recorded rects, so taps map to
 * stars only after a draw.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

public class YMRatingBar extends LinearLayout {
	private int startX;
	private int startY;
	private int itemWidth;
	private int itemHeight;
	private int maxRating;
	private int rating;
	private boolean clickable;
	private float spacing;
	private int gravity;
	/**
	 * -1 means no star is held. It is set on a DOWN inside a star and cleared on cancel, outside,
	 * or after a rating change.
	 */
	private int pressedIndex = -1;
	private Rect blankRect;
	private Rect fullRect;
	private Rect itemRect;
	private Bitmap blankBitmap;
	private Bitmap fullBitmap;
	/**
	 * Maps each star index to its rect from the latest onDraw. Touch handling reads it.
	 */
	private SparseArray<Rect> itemRects = new SparseArray<>();
	private Paint paint;

	private RatingListener ratingListener;


	public YMRatingBar(Context context) {
		this(context, null);
	}

	public YMRatingBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// Bitmaps, sizes and rects come from the XML attributes; the one-argument constructor, with
		// none, takes the attributes' defaults (5 items, the rating_blank and rating_full stars).
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.YMRatingBar);
		if (t != null) {
			maxRating = t.getInteger(0, 5);
			rating = t.getInteger(1, 0);
			// maxRating is read first so this call can clamp: a rating of 7 with a max of 5
			// becomes 5.
			setRating(rating);
			int blankResId = t.getResourceId(6, R.drawable.rating_blank);
			int fullResId = t.getResourceId(7, R.drawable.rating_full);

			blankBitmap = BitmapFactory.decodeResource(context.getResources(), blankResId);
			fullBitmap = BitmapFactory.decodeResource(context.getResources(), fullResId);
			spacing = t.getDimension(3, 0);

			// The default cell is the larger bitmap in each dimension. drawBitmap scales each
			// whole bitmap (blankRect or fullRect) into itemRect.
			itemWidth = (int) t.getDimension(4,
					Math.max(blankBitmap.getWidth(), fullBitmap.getWidth()));
			itemHeight = (int) t.getDimension(5,
					Math.max(blankBitmap.getHeight(), fullBitmap.getHeight()));

			blankRect = new Rect(0, 0, blankBitmap.getWidth(), blankBitmap.getHeight());
			fullRect = new Rect(0, 0, fullBitmap.getWidth(), fullBitmap.getHeight());
			itemRect = new Rect(0, 0, itemWidth, itemHeight);

			clickable = t.getBoolean(2, true);
			gravity = t.getInt(8, Gravity.CENTER);
			t.recycle();
		}
	}


	/**
	 * Only the upper bound is clamped. No redraw happens here, so the touch handler follows it
	 * with postInvalidate.
	 */
	public void setRating(int rating){
		if (rating > maxRating)
			this.rating = maxRating;
		else
			this.rating = rating;
	}

	public int getRating() {
		return rating;
	}

	public void setYMRatingBarListener(RatingListener listener) {
		this.ratingListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// itemRect is a moving cursor reset to the start point on each draw. Copies go into
		// itemRects so later offsets do not alter them.
		itemRect.left = startX;
		itemRect.top = startY;
		itemRect.right = itemRect.left + itemWidth;
		itemRect.bottom = itemRect.top + itemHeight;
		itemRects.clear();

		//绘制填满的
		for (int i = 0; i < rating; i++) {
			canvas.drawBitmap(fullBitmap, fullRect, itemRect, paint);
			itemRects.put(i, new Rect(itemRect));
			// Each step is itemWidth plus spacing, cut to an int. For example, 40 and 8.5 give 48.
			itemRect.offset((int) (itemWidth + spacing), 0);
		}
		//绘制默认背景
		for (int i = rating; i < maxRating; i++) {
			canvas.drawBitmap(blankBitmap, blankRect, itemRect, paint);
			itemRects.put(i, new Rect(itemRect));
			itemRect.offset((int) (itemWidth + spacing), 0);
		}
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// For example, a width of 300 with 5 stars of 40 and spacing 10 gives a 240-wide row.
		// startX is then 30 when centred and 60 when right-aligned.
		if (changed) {
			switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
				case Gravity.LEFT:
					startX = 0;
					break;
				case Gravity.RIGHT:
					startX = (int) (r - l - (maxRating * itemWidth + (maxRating - 1) * spacing));
					break;
				default:
					startX = (int) ((r - l - (maxRating * itemWidth + (maxRating - 1) * spacing)) / 2);
					break;
			}
			switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
				case Gravity.TOP:
					startY = 0;
					break;
				case Gravity.BOTTOM:
					startY = b - t - itemHeight;
					break;
				default:
					startY = (b - t - itemHeight) / 2;
					break;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width, height;

		int heightModel = MeasureSpec.getMode(heightMeasureSpec);
		int heightSizs = MeasureSpec.getSize(heightMeasureSpec);

		int widthModel = MeasureSpec.getMode(widthMeasureSpec);
		int widthSizs = MeasureSpec.getSize(widthMeasureSpec);

		// EXACTLY takes the given size. Otherwise the size is padding plus content, capped by an
		// AT_MOST limit: padding 4+4 with itemHeight 40 gives 48, and a limit of 30 gives 30.
		if (heightModel == MeasureSpec.EXACTLY){
			height = heightSizs;
		}else {
			height = getPaddingTop() + getPaddingBottom() + itemHeight;
			if (heightModel == MeasureSpec.AT_MOST){
				height = Math.min(height, heightSizs);
			}
		}

		if (widthModel == MeasureSpec.EXACTLY){
			width = widthSizs;
		}else {
			width = (int) (getPaddingLeft() + getPaddingRight() + maxRating * itemWidth + (maxRating - 1) * spacing);
			if (widthModel == MeasureSpec.AT_MOST){
				width = Math.min(width, widthSizs);
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!clickable)
			return super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keys run 0 to maxRating-1 with no gaps, so looking up by position matches
				// looking up by key.
				for (int i = 0; i < itemRects.size(); i++) {
					if (itemRects.get(i).contains((int) event.getX(), (int) event.getY())) {
						pressedIndex = i;
						// Returning true on DOWN claims the gesture, so MOVE and UP events follow.
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				if (pressedIndex != -1) {
					if (itemRects.get(pressedIndex).contains((int) event.getX(), (int) event.getY())) {
						// Pressing index 2 sets rating 3. pressedIndex is cleared only when the
						// rating changes.
						if (pressedIndex + 1 != rating) {
							setRating(pressedIndex + 1);
							if (ratingListener != null)
								ratingListener.onRatingChanged(rating);
							pressedIndex = -1;
							postInvalidate();
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				pressedIndex = -1;
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	public interface RatingListener {
		void onRatingChanged(int rating);
	}
}
