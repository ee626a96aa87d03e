/*
 * Draws a small rounded badge: blue with a centred icon for admins, otherwise amber with white
 * bold "V" plus the level number. Its natural size comes from the icon bitmap plus the margins and
 * padding. The margins and text size come from XML attributes when the attrs constructor is used.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.galvizo.pf.R;
import cn.galvizo.yminfo.divice.DeviceUtil;

public class LevelTagView extends RelativeLayout {

	/**
	 * Fallbacks used only when the XML attribute is missing. The one-argument constructor leaves
	 * the margins and textSize at 0.
	 */
	public final float defaultMarginLeft = 6;
	public final float defaultMarginRight = 6;
	public final float defaultTextSize = 18;

	private float marginLeft;
	private float marginRight;
	private float textSize;

	private Bitmap icon;
	private RectF bounds;
	private float cornerRadius;
	private boolean admin;
	private int level;
	private Paint paint = new Paint();

	public LevelTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LevelTagView);
		if (a != null) {
			marginLeft = a.getDimension(0,
					defaultMarginLeft);
			marginRight = a.getDimension(1,
					defaultMarginRight);
			textSize = a
					.getDimension(2, defaultTextSize);
			a.recycle();
		}
		init(context);
	}

	public LevelTagView(Context context) {
		super(context);
		init(context);
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private void init(Context context) {
		// Giving this ViewGroup a background makes the framework call its onDraw, which draws the
		// whole badge.
		setBackgroundColor(android.graphics.Color.TRANSPARENT);
		icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.level_emoney_icon);
		bounds = new RectF();
		DeviceUtil.getInstance();
		cornerRadius = DeviceUtil.dp2px(context, 4);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		bounds.left = 0;
		bounds.top = 0;
		bounds.right = getWidth();
		bounds.bottom = getHeight();

		if (admin) {
			paint.setColor(0xff4690ef);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

			// Centres the icon horizontally. Vertically it sits at the top padding instead of
			// being centred.
			float bitmapLeft = (getWidth() - icon.getWidth()) / 2;
			canvas.drawBitmap(icon, bitmapLeft, getPaddingTop(), paint);
		} else {
			paint.setColor(0xffffb502);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

			paint.setColor(0xffffffff);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextAlign(Paint.Align.CENTER);

			canvas.drawText("V" + level, getWidth() / 2, getBaseLine(), paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthValue = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			// Example: icon width 30, margins 6 and 6, no padding gives a desired width of 42.
			// Under AT_MOST 35 the width becomes 35; under UNSPECIFIED it becomes 42.
			int desiredWidth = (int) (icon.getWidth() + marginLeft + marginRight
					+ getPaddingLeft() + getPaddingRight());
			if (widthMode == MeasureSpec.AT_MOST) {
				widthValue = Math.min(desiredWidth, widthValue);
			} else {
				widthValue = desiredWidth;
			}
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightValue = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			int desiredHeight = icon.getHeight() + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				heightValue = Math.min(desiredHeight, heightValue);
			} else {
				heightValue = desiredHeight;
			}
		}

		setMeasuredDimension(widthValue, heightValue);
	}

	private float getBaseLine() {
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// FontMetricsInt.top is negative, so this centres the text's top–bottom span. Example:
		// height 40, top -20, bottom 5 gives (40-5+20)/2 = 27.5.
		return (getHeight() - fmi.bottom - fmi.top) / 2.0f;
	}
}
