/*
 * A ScrollView whose height is its width times a ratio, which comes from the FixLinearLayout
 * attributes or setHeightWidthRate and defaults to 1.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.galvizo.pf.R;

/** 
 *@描述: 按宽高比确定高度的ScrollView
 *
 */

public class FixScrollView extends ScrollView {

	private float heightWidthRate = 1.0f;

	public FixScrollView(Context context) {
		super(context);
	}

	public FixScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getAttr(attrs);
	}

	private void getAttr(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixLinearLayout);
		heightWidthRate = a.getFloat(0, heightWidthRate);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 means UNSPECIFIED with size 0; the measured height is overwritten
		// just below.
		super.onMeasure(widthMeasureSpec, 0);
		int lWidth = this.measureWidth(widthMeasureSpec);
		// Example: width 300 with ratio 1.5 gives 450, and setMinimumHeight records the same
		// value.
		this.setMeasuredDimension(lWidth, (int) (lWidth * heightWidthRate));
		this.setMinimumHeight((int) (lWidth * heightWidthRate));
	}
	
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Every mode returns the spec size as the width.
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
