/*
 * Abstract Android view group that chart views extend: it holds a text size in sp and in pixels,
 * draws the chart through onDrawChart after child views, and lends subclasses one reusable text
 * record to fill from an adapter.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import cn.galvizo.pf.R;

public abstract class CChart<T extends CChartAdapter> extends ViewGroup
{
	private CChartTextWrapper mDataWrapper = null;
	
	/**
	 * Pixel size; mTextSize keeps the sp value last passed to setTextSize.
	 */
	private float mRawTextSize = 12f;
	private float mTextSize = 12f;

	public CChart(Context context)
	{
		super(context);
		init(context, null);
	}

	public CChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public CChart(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		if(attrs != null)
		{
			TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CChart);
			// Only the pixel size takes the XML dimension; without it, it keeps the 12 default.
			mRawTextSize = attrArray.getDimension(0, mTextSize);
			attrArray.recycle();
		}
	}

	public void setTextSize(float textSize)
	{
		mTextSize = textSize;
		// Converts sp to pixels with the display's scaled density, e.g. 12 sp at a scale of 2.0
		// becomes 24 px.
		setRawTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics()));
		this.invalidate();	// 重绘
	}
	
	protected void setRawTextSize(float textSize)
	{
		mRawTextSize = textSize;
	}
	
	protected float getRawTextSize()
	{
		return mRawTextSize;
	}

	public float getTextSize()
	{
		return mTextSize;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		
		// Runs after the children are drawn, so the chart paints over them.
		onDrawChart(canvas);
	}

	protected abstract void onDrawChart(Canvas canvas);

	/**
	 * @return the adapter
	 */
	public abstract T getAdapter();

	/**
	 * @param adapter the adapter to set
	 */
	public abstract void setAdapter(T adapter);
	
	public abstract void notifyDataSetChanged();
	
	public abstract void notifyDataSetInvalidate();
	
	/**
	 * Each call returns the same instance, reset, so a caller must finish with it before the next
	 * call.
	 */
	protected CChartTextWrapper getPaintTextWrapper()
	{
		if(mDataWrapper == null)
		{
			mDataWrapper = new CChartTextWrapper();
		}

		mDataWrapper.size = 0;
		mDataWrapper.color = 0;
		mDataWrapper.value = 0;
		mDataWrapper.text = null;
		mDataWrapper.draw = true;

		return mDataWrapper;
	}
}
