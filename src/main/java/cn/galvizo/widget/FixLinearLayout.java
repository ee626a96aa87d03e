/*
 * Sizes a LinearLayout so that its height is its width times a ratio, which comes from XML or
 * setHeightWidthRate and defaults to 1.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

/** 
 *@描述: 按宽高比确定高度的Linearlayout
 *
 */

public class FixLinearLayout extends LinearLayout {

	private float heightWidthRate = 1.0f;

	public FixLinearLayout(Context context) {
		super(context);
	}

	public FixLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		getAttr(attrs);
	}

	private void getAttr(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixLinearLayout);
		// Index 0 of the styleable holds the ratio, and a missing attribute keeps the current 1.0.
		heightWidthRate = a.getFloat(0, heightWidthRate);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 means UNSPECIFIED with size 0; the measured height is replaced just
		// below.
		super.onMeasure(widthMeasureSpec, 0);
		int lWidth = this.measureWidth(widthMeasureSpec);
		// Example: width 400 with ratio 0.75 gives 400 * 0.75 = 300, truncated to an int.
		this.setMeasuredDimension(lWidth, (int) (lWidth * heightWidthRate));
		this.setMinimumHeight((int) (lWidth * heightWidthRate));

	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Every mode returns the spec size, so under AT_MOST the layout takes the full allowed
		// width.
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
			result = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			result = specSize;
			break;
		}

		return result;
	}

	public void setHeightWidthRate(float heightWidthRate) {
		this.heightWidthRate = heightWidthRate;
	}

}
