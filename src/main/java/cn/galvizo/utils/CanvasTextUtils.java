package cn.galvizo.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

/**
 * Draws one line of text inside a box, placed by {@link Gravity} flags (horizontal LEFT/RIGHT/
 * CENTER_HORIZONTAL, vertical TOP/BOTTOM/CENTER_VERTICAL; without a vertical flag it is centred).
 */
public final class CanvasTextUtils {

	private CanvasTextUtils() {
	}

	public static void drawText(Canvas canvas, String text, Paint paint, RectF box, int gravity) {
		if (canvas == null || text == null || paint == null || box == null) {
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		float width = paint.measureText(text);
		float x;
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.LEFT:
				x = box.left;
				break;
			case Gravity.RIGHT:
				x = box.right - width;
				break;
			default:
				x = box.centerX() - width / 2f;
				break;
		}
		float baseline;
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				baseline = box.top - fm.ascent;
				break;
			case Gravity.BOTTOM:
				baseline = box.bottom - fm.descent;
				break;
			default:
				baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
				break;
		}
		Paint.Align align = paint.getTextAlign();
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, x, baseline, paint);
		paint.setTextAlign(align);
	}

	/** Same placement as {@link #drawText(Canvas, String, Paint, RectF, int)}. */
	public static void drawAlignedText(Canvas canvas, String text, Paint paint, RectF box, int gravity) {
		drawText(canvas, text, paint, box, gravity);
	}
}
