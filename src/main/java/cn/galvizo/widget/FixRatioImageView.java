/*
 * An ImageView whose height, unless the parent fixes it exactly, is its width times a ratio read
 * from the FixLinearLayout attributes, with a default of 0.5625. onMeasure lets ImageView measure
 * first, then replaces both dimensions with the spec width and the height from measureHeight.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.galvizo.pf.R;

public class FixRatioImageView extends ImageView {
	private static final String Tag = "FixRatioImageView";
	private float heightWidthRate;
	
	public FixRatioImageView(Context context) {
		super(context);
		init(null, 0);
	}
	
	public FixRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}
	
	public FixRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	
	private void init(AttributeSet attrs, int defStyle){
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixLinearLayout);
		// Example: a 320 px wide view with the default ratio gets 320 * 0.5625 = 180 px of height.
		heightWidthRate = a.getFloat(0, 0.5625f);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measureDefault(widthMeasureSpec);
		setMeasuredDimension(width, measureHeight(heightMeasureSpec, width));
	}
	
	private int measureDefault(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Every mode returns the spec size, so the width follows the parent's spec rather than the
		// image.
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			result = specSize;
			break;
		}

		return result;
	}
	
	private int measureHeight(int measureSpec, int width){
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		
		switch (specMode) {
		// An exact height from the parent is kept unchanged; only AT_MOST and UNSPECIFIED use the
		// ratio.
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
			result = calcHeight(width, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = calcHeight(width, specSize);
			break;
		}
		
		return result;
	}
	
	private int calcHeight(int width, int specSize) {
		// Without a drawable the height is 0; with one, specSize is not consulted, so the ratio
		// height can exceed an AT_MOST limit.
		if(getDrawable() == null){
			return 0;
		}
		
		return (int) (width*heightWidthRate);
	}

}
