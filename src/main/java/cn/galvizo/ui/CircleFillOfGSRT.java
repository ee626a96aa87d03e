/*
 * Renders a round marker either as a bitmap stretched to the view or as a filled circle with
 * centered text. onLayout picks the drawable from the public style field and sets the bounds, and
 * onDraw then chooses among the bitmap, a full arc outline, or a circle plus label. style must be
 * set before layout to take effect.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.pf.R;

public class CircleFillOfGSRT extends View {
	private String text = "";

	private Paint paint = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG
			| android.graphics.Paint.DITHER_FLAG);
	private RectF bounds = new RectF();
	private boolean useImage = true;
	private boolean showArc = false;
	private boolean highlighted = false;
	private Bitmap bitmap = null;
	/**
	 * Picks the drawable in onLayout: 1 selects the second image, 2 the third, and any other
	 * value, including the default -1, keeps the first.
	 */
	public int style = -1;

	public CircleFillOfGSRT(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleFillOfGSRT(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (useImage) {
			bitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.gsrt_five_conern_one)).getBitmap();
			if (style == 1 || style == 2)
			{
				if(style == 1)
				bitmap = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.gsrt_five_conern_two)).getBitmap();
				else
					bitmap = ((BitmapDrawable) getResources().getDrawable(
							R.drawable.gsrt_five_conern_three)).getBitmap();
			}
		}
		// With a bitmap the bounds cover the whole view, so the image is scaled to it; otherwise
		// they are inset by 5 dp on each side.
		if (bitmap != null) {
			bounds.bottom = getHeight();
			bounds.right = getWidth();
			bounds.left = 0;
			bounds.top = 0;
		} else {
			int padding = dpToPx(5f);
			bounds.bottom = (getBottom() - padding);
			bounds.right = (getRight() - padding);
			bounds.left = (getLeft() + padding);
			bounds.top = (getTop() + padding);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (useImage && bitmap != null) {
			canvas.drawBitmap(bitmap, null, bounds, paint);
		} else if (showArc) {
			paint.setColor(0xffe0e0e0);
			canvas.drawArc(bounds, 0, 360, false, paint);
		} else if (!showArc) {
			// Radius is half the bounds height, so in the non-bitmap case the 5 dp inset shrinks
			// the circle.
			float ra = (bounds.bottom - bounds.top) / 2f;
			if (highlighted) {
				// #ff8200
				paint.setColor(0xffff8200);
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, ra, paint);
				paint.setColor(0xffffffff);
				paint.setTextSize(dpToPx(15f));
			} else {
				// #fefefe
				paint.setColor(0xfffefefe);
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, ra, paint);
				paint.setColor(0xff898989);
				paint.setTextSize(dpToPx(15f));
			}
			float textWidth = paint.measureText(text);
			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);
			// The baseline sits half the text's bound height below the view center, which roughly
			// centers the glyphs vertically.
			canvas.drawText(text, (getWidth() - textWidth) / 2f, getHeight()
					/ 2 + rect.height() / 2, paint);
		}
	}

	/**
	 * Converts dp to pixels by display density and truncates; at density 2.0, 5 dp gives 10 px and
	 * 15 dp gives 30 px.
	 */
	private int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale);
	}
}
