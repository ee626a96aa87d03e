/*
 * A TextView that can draw a small filled dot, colored from the theme, just left of its text.
 * setRedDoat turns the dot on and sizes it, setTxt records the text whose width places the dot,
 * and setGravity records the alignment that picks the dot's x position in onDraw.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class RedTextView extends TextView {

	private int viewWidth = 0;
	private int viewHeight = 0;
	private float textHeight;
	
	private Paint dotPaint;

	boolean redDot = false;
	float dotRadius = 4f;

	String text = "";
	int gravity = 0;
	
	public RedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint = new Paint();
	}

	public RedTextView(Context context) {
		super(context);
		dotPaint = new Paint();
	}

	public void setRedDoat(boolean isShow) {
		redDot = isShow;

		if (isShow) {
			float scale = getResources().getDisplayMetrics().density;
			dotPaint.setTextSize((int) (15 * scale));
			// The radius is a sixth of the line height of a 15dp font, e.g. about 5.8px if that
			// height is 35px; turning the dot off leaves the radius as it was.
			textHeight = dotPaint.descent() - dotPaint.ascent();
			dotRadius = textHeight / 6f;
		}
	}

	public boolean getRedDoat() {
		return redDot;
	}

	public void setTxt(String str) {
		super.setText(str);
		// Only text set here is measured for dot placement; text set through setText leaves this
		// field unchanged.
		this.text = str;
		invalidate();
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		this.gravity = gravity;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redDot) {
			// Measured with dotPaint's 15dp size from setRedDoat, not with the view's own text
			// size.
			float textLength = dotPaint.measureText(text);// 文字长度
			viewWidth = getWidth();
			viewHeight = getHeight();

			dotPaint.setAntiAlias(true);
			dotPaint.setStyle(Paint.Style.FILL);
			dotPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorRes2.dotColor));
			// Only exact RIGHT, CENTER or LEFT values match, so a combined gravity such as
			// LEFT|CENTER_VERTICAL draws no dot; vertically the dot sits at half of the height
			// minus the radius, plus 3px.
			if (gravity == Gravity.RIGHT) {// 居右
				canvas.drawCircle(viewWidth - textLength - 7f, (viewHeight - dotRadius) / 2f + 3f, dotRadius, dotPaint);
			} else if (gravity == Gravity.CENTER) {// 居中
				canvas.drawCircle((viewWidth - textLength) / 2f - 9f, (viewHeight - dotRadius) / 2f + 3f, dotRadius, dotPaint);
			} else if (gravity == Gravity.LEFT) {// 居左
				// For left gravity the dot's center is 17px left of the left padding edge.
				canvas.drawCircle(getPaddingLeft() - 17, (viewHeight - dotRadius) / 2f + 3f, dotRadius, dotPaint);
			}
		}
	}

}
