package cn.galvizo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Unit conversion and the text/icon drawing helpers of the custom-drawn views.
 * <p>
 * Text placement flags of {@link #drawText}: vertical {@link #TOP} 0x1 (text top at the box top),
 * {@link #BOTTOM} 0x10 (text bottom at the box bottom), {@link #CENTER_VERTICAL} 0x100; horizontal
 * {@link #LEFT} 0x100000, {@link #RIGHT} 0x10000, {@link #CENTER_HORIZONTAL} 0x1000. Without a
 * vertical flag the text is centred vertically, without a horizontal one it starts at the left.
 * A zero-height box works as an anchor line.
 */
public class DpUtil {
	public static final int TOP = 0x1;
	public static final int BOTTOM = 0x10;
	public static final int CENTER_VERTICAL = 0x100;
	public static final int LEFT = 0x100000;
	public static final int RIGHT = 0x10000;
	public static final int CENTER_HORIZONTAL = 0x1000;

	protected DpUtil() {
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}

	public static int toPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** A text size in sp, in pixels. */
	public static float spZip(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	/** Draws text placed in box by flags; with multiLine each "\n" starts a new line. */
	public static void drawText(Canvas canvas, String text, Paint paint, RectF box, int flags, boolean multiLine) {
		if (text == null || canvas == null || paint == null || box == null) {
			return;
		}
		String[] lines = multiLine ? text.split("\n", -1) : new String[]{text};
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float total = lineHeight * lines.length;
		float top;
		if ((flags & TOP) != 0) {
			top = box.top;
		} else if ((flags & BOTTOM) != 0) {
			top = box.bottom - total;
		} else {
			top = box.centerY() - total / 2f;
		}
		for (int i = 0; i < lines.length; i++) {
			float width = paint.measureText(lines[i]);
			float x;
			if ((flags & CENTER_HORIZONTAL) != 0) {
				x = box.centerX() - width / 2f;
			} else if ((flags & RIGHT) != 0) {
				x = box.right - width;
			} else {
				x = box.left;
			}
			canvas.drawText(lines[i], x, top + i * lineHeight - fm.ascent, paint);
		}
	}

	public static void drawText(Canvas canvas, String text, Paint paint, Rect box, int flags, boolean multiLine) {
		drawText(canvas, text, paint, new RectF(box), flags, multiLine);
	}

	/** Same as {@link #drawText(Canvas, String, Paint, RectF, int, boolean)}. */
	public static void drawTextInRect(Canvas canvas, String text, Paint paint, RectF box, int flags, boolean multiLine) {
		drawText(canvas, text, paint, box, flags, multiLine);
	}

	public static void drawTextInRect(Canvas canvas, String text, Paint paint, Rect box, int flags, boolean multiLine) {
		drawText(canvas, text, paint, new RectF(box), flags, multiLine);
	}

	/** Draws the drawable resId at width x height, centred in box. */
	public static void drawDrawable(Context context, Canvas canvas, int resId, RectF box, float width, float height) {
		if (context == null || canvas == null || box == null || resId == 0) {
			return;
		}
		Drawable d = context.getResources().getDrawable(resId);
		if (d == null) {
			return;
		}
		int left = Math.round(box.centerX() - width / 2f);
		int top = Math.round(box.centerY() - height / 2f);
		d.setBounds(left, top, left + Math.round(width), top + Math.round(height));
		d.draw(canvas);
	}

	public static void drawDrawable(Context context, Canvas canvas, int resId, Rect box, float width, float height) {
		drawDrawable(context, canvas, resId, new RectF(box), width, height);
	}

	/** Draws an arrow icon; same as drawDrawable. */
	public static void drawArrow(Context context, Canvas canvas, int resId, RectF box, float width, float height) {
		drawDrawable(context, canvas, resId, box, width, height);
	}

	public static void drawArrow(Context context, Canvas canvas, int resId, Rect box, float width, float height) {
		drawDrawable(context, canvas, resId, new RectF(box), width, height);
	}
}
