/*
 * Static drawing helpers: a dp-to-pixel conversion scaled by screen width, centering a drawable
 * resource in a rectangle, and drawing one line of text in a rectangle using gravity bits and an
 * optional shrink-to-fit.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

public class DrawUtils {
	
	/**
	 * Scales dp by min(smallestScreenWidthDp, 432)/360 before the standard conversion, then rounds
	 * by adding 0.5 and truncating; for example, a smallest width of 480 is capped at 432, giving
	 * a factor of 1.2, so 10dp is converted as 12dp.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				dp * (Math.min(ctx.getResources().getConfiguration().smallestScreenWidthDp,432) / 360f),
				ctx.getResources().getDisplayMetrics()) + 0.5f);
	}
	
	public static void drawDrawableCentered(Context ctx, Canvas canvas, int resourceId, RectF area, float size) {
		DrawUtils.drawDrawable(ctx, canvas, resourceId, area, size, size);
	}
	
	/**
	 * The bounds are width by height, centered on the center of area and truncated to ints; width
	 * and height are pixels, not dp.
	 */
	public static void drawDrawable(Context ctx, Canvas canvas, int resourceId, RectF area, float width, float height) {
		Drawable drawable = ctx.getResources().getDrawable(resourceId);
		float left = area.centerX() - width / 2;
		float top = area.centerY() - height / 2;
		drawable.setBounds((int)left, (int)top, (int)(area.centerX() + width / 2), (int)(area.centerY() + height / 2));
		drawable.draw(canvas);
	}
	
	/**
	 * 绘制文本
	 * @param gravity 对齐方式：水平 0x1000 居中、0x10000 靠右、其余靠左；垂直 0x1 顶部、0x10 底部、其余居中
	 * @param zip 是否需要zip,如果是，当文字长度超出单元格时，文字会自己适应
	 */
	public static void drawText(Canvas canvas, String text, Paint paint, RectF area, int gravity, boolean zip) {
		if(TextUtils.isEmpty(text)) {
			return;
		}
		float textWidth = paint.measureText(text);
		float textSize = paint.getTextSize();
		// 适应宽度
		if(textWidth > area.width() && zip) {
			// Shrinks the size by the overflow ratio so the text about fits: text 200px wide in a
			// 100px area at size 24 drops to size 12.
			paint.setTextSize(area.width() / textWidth * textSize);
			textWidth = paint.measureText(text);
		}
		
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		
		// 位置对齐
		float x = 0f, y = 0f;
		// Masking keeps only the horizontal bits; if both 0x10000 and 0x1000 are set, the value
		// matches neither case and the text is left-aligned.
		switch(gravity & 0x111000) {
		default:
			// drawText方法的x,y为绘制基线坐标
			x = area.left;
			break;
		case 65536:
			x = (int) (area.right - textWidth);
			break;
		case 4096:
			x = area.centerX() - textWidth / 2;
			break;
		}
		
		switch(gravity & 0x111) {
		case 1:
			// drawText方法的x,y为绘制基线坐标,
			y = area.top + (- fm.ascent);
			break;
		case 16:
			y = area.bottom;
			break;
		default:
			// top and bottom are measured from the baseline, so moving the baseline by half their
			// sum centers the glyph box vertically on the area.
			y = area.centerY() - (fm.bottom + fm.top) / 2;
			break;			
		}
		canvas.drawText(text, x, y, paint);
		// Puts back the size that zip may have changed, so the caller's paint keeps its original
		// text size.
		paint.setTextSize(textSize);
	}

	
}
