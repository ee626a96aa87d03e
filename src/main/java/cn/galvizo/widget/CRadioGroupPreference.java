/*
 * A preference whose content is a CRadioGroup built once in the constructors and added to the
 * preference container. init reads up to six styled attributes (items, orientation, wrap
 * threshold, text size, fixed pitch, item height), applies them to the group and registers itself
 * for index changes. Each change is cached in mCurrentCheckedId and forwarded to an optional
 * listener, together with this preference. Most setters delegate straight to the group.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galvizo.ThemeStyles;
import cn.galvizo.pf.R;
import cn.galvizo.ui.CPreference;

public class CRadioGroupPreference extends CPreference implements CRadioGroup.OnCheckedIndexChangeListener{
	
	/**
	 * Last index reported by the group; it stays -1 until the first callback, and check() does not
	 * set it directly.
	 */
	private int mCurrentCheckedId = -1;
	private int mOrientation = 0;
	private int mItemsResId = -1;
	private boolean mFixedPitch = false;
	
	private CRadioGroup mRadioGroup;
	private OnCheckedIndexChangeListener mListener;
	
	// if notify listener
	private boolean mNotifyCallback = true;
	private int mWrapOfThreshold = -1;
	
	// if not defined in layout file, use default
	private int mLineHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
	private float mTextSize = 0;
	
	public CRadioGroupPreference(Context context) {
		super(context);
		
		init(context, null);
	}

	public CRadioGroupPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		// Default text size from resources, replaced only if the text size attribute is present.
		mTextSize = getResources().getDimension(R.dimen.text_m);
		
		if (attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, ThemeStyles.StockThemeStyles.CRadioGroupPreference);
			
			int N = a.getIndexCount();
			for (int i = 0; i < N; ++i) {
				int attr = a.getIndex(i);
				// The case labels are indices into the styleable array, in the order their
				// comments name; any other index is skipped.
				switch (attr) {
					case 0: // items
						mItemsResId = a.getResourceId(attr, -1);
						break;
					case 1: // orientation
						mOrientation = a.getInt(attr, 0);
						break;
					case 2: // wrap threshold
						mWrapOfThreshold = a.getInt(attr, mWrapOfThreshold);
						break;
					case 3: // text size
						mTextSize = a.getDimension(attr, mTextSize);
						break;
					case 4: // fixed pitch
						mFixedPitch = a.getBoolean(attr, false);
						break;
					case 5: // item height
						mLineHeight = a.getLayoutDimension(attr, itemHeight);
						break;
				}
			}
			// Recycling returns the TypedArray after all attributes have been read.
			a.recycle();
		}
		
		// scale the pixel size down by the display density
		mTextSize = mTextSize / getResources().getDisplayMetrics().density;
		
		// By this point mTextSize has been divided by density: 30 px at density 2.0 becomes 15,
		// and that is the value the group receives.
		mRadioGroup = new CRadioGroup(getContext());
		mRadioGroup.setOrientation(mOrientation);
		mRadioGroup.setWrapOfThreshold(mWrapOfThreshold);
		mRadioGroup.setTextSize(mTextSize);
		mRadioGroup.setFixedPitch(mFixedPitch);
		mRadioGroup.setGravity(Gravity.CENTER_VERTICAL);
		mRadioGroup.setLineHeight(itemHeight);
		// -1 means no items attribute was given; items can still be supplied later through
		// setItems.
		if(mItemsResId != -1)
			mRadioGroup.setItems(mItemsResId);
		mRadioGroup.setOnCheckedIndexChangeListener(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		getPreferenceContainer().addView(mRadioGroup, params);	
	}
	
	/**
	 * Left empty because the group was already built and attached in init.
	 */
	@Override
	protected void onCreateView(ViewGroup parent) {
		// has been inited in init()
	}
	
	public void setOnCheckedIndexChangedListener(OnCheckedIndexChangeListener listener)
	{
		mListener = listener;
	}
	
	public void check(int id)
	{
		mRadioGroup.check(id);
	}
	
	public void setItems(int resId)
	{
		mRadioGroup.setItems(resId);
	}
	
	public void setItems(int[] arrs)
	{
		mRadioGroup.setItems(arrs);
	}
	
	public void setItems(String[] arrs)
	{
		mRadioGroup.setItems(arrs);
	}
	
	public int getCheckedId()
	{
		return mCurrentCheckedId;
	}
	
	public void setRadioGroupOrientation(int orientation)
	{
		mRadioGroup.setOrientation(orientation);
	}
	
	public int getRadioGroupOrientation()
	{
		return mRadioGroup.getOrientation();
	}
	
	/**
	 * Skips the group call when the height is unchanged; mLineHeight is also what the getter
	 * reports.
	 */
	public void setRadioGroupLineHeight(int lineHeight)
	{
		if(mLineHeight != lineHeight)
		{
			mLineHeight = lineHeight;
			mRadioGroup.setLineHeight(lineHeight);
		}
	}
	
	public int getRadioGroupLineHeight()
	{
		return mLineHeight;
	}
	
	/**
	 * Runs on every group change. It caches the index first, so getCheckedId already returns the
	 * new value inside the listener.
	 */
	@Override
	public void onCheckedIndexChange(int checkedId) {
		
		mCurrentCheckedId = checkedId;
		
		// if need notify
		if(mListener != null)
			mListener.onCheckedIndexChange(this, checkedId);
	}

	public interface OnCheckedIndexChangeListener
	{
		void onCheckedIndexChange(CPreference preference, int checkedIndex);
	}
}
