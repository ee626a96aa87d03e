/*
 * A TextView that can show a small extra label, angleText, at one third of its text size in its
 * upper area. It widens the right padding by that label's width so the main text leaves room for
 * it, then draws the label through CanvasTextUtils after the normal text.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.utils.CanvasTextUtils;

public class MixTextView extends TextView {

	public MixTextView(Context context) {
		super(context);
		refreshAnglePadding();
	}

	public MixTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshAnglePadding();
	}

	public MixTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		refreshAnglePadding();
	}

	private void refreshAnglePadding() {
		if (!TextUtils.isEmpty(angleText)) {
			applyAnglePadding();
		}
	}

	private void applyAnglePadding() {
		TextPaint paint = getPaint();
		float oldSize = paint.getTextSize();
		paint.setTextSize(oldSize / 3f);
		// The label is measured at a third of the text size, e.g. at 12px for 36px text, and its
		// width is added to the current right padding; the size is restored afterwards so the main
		// text is unaffected.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) paint.measureText(angleText), getPaddingBottom());
		paint.setTextSize(oldSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!TextUtils.isEmpty(angleText)) {
			TextPaint paint = getPaint();
			float oldSize = paint.getTextSize();
			paint.setTextSize(oldSize / 3f);
			// 角标文字画在右上角
			CanvasTextUtils.drawAlignedText(canvas, angleText, paint, new RectF(0, 0, getRight(), getBottom() / 3), 5);

			paint.setTextSize(oldSize);
		}

	}

	public String angleText;

	/**
	 * Padding is applied at once; a null or empty value adds no padding, and onDraw then draws no
	 * label.
	 */
	public void setAngleText(String angleText) {
		this.angleText = angleText;
		if (!TextUtils.isEmpty(angleText)) {
			applyAnglePadding();
		}
	}
}
