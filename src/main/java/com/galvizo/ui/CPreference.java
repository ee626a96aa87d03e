/*
 * Builds a vertical preference row: an optional title TextView above a FrameLayout container whose
 * content each subclass supplies through onCreateView. Construction reads title, label, key and
 * two text sizes from XML attributes and converts sizes and paddings for the screen density. It
 * then lets the subclass fill the container before both views are added. Clicks on the container
 * are forwarded to one PreferenceClickListener; the title view gets no click handler here.
 */
package com.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.AttrIds;
import cn.galvizo.pf.R;

public abstract class CPreference extends LinearLayout
{

	/**
	 * Receives the preference whose container was clicked, so one listener can serve several rows
	 * and tell them apart, for example by getKey().
	 */
	public interface PreferenceClickListener
	{
		void onPreferenceClick(CPreference p);
	}
	
	protected static final int DEFAULT_LABEL_TEXT_PADDING=12;
	protected static final float DEFAULT_LABEL_TEXT_SIZE = 14;
	protected static final int DEFAULT_LABEL_HEIGHT=54;

	private static final float DEFAULT_TITLE_TEXT_SIZE = 12;
	private static final int DEFAULT_TITLE_TEXT_PADDING=4;
	
	
	private static final String LOG_TAG="CPreference";

	private PreferenceClickListener mClickListener;
	
	private TextView mTxvTitle;
	private FrameLayout mPreferenceContainer;
	private InternalClickListener mInternalClickListener=null;

	private String mTitle,mLabel;
	private int mKey;

	/**
	 * Hold the values later passed to TextView.setTextSize, which reads them as sp; init fills
	 * them from dimension resources or attributes.
	 */
	protected float mTitleTextSize = 0;
	protected float mLabelTextSize = 0;
	protected int mTitleTextPadding= DEFAULT_TITLE_TEXT_PADDING;
	protected int mLabelTextPadding=DEFAULT_LABEL_TEXT_PADDING;
	protected int mLabelHeight = DEFAULT_LABEL_HEIGHT;
	
	public CPreference(Context context)
	{
		super(context);
		init(context, null);
	}

	public CPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	@Deprecated
	private void createView(Context context)
	{
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		mTitleTextSize= getResources().getDimension(R.dimen.default_pref_title_text_size);
		mLabelTextSize=getResources().getDimension(R.dimen.default_pref_label_text_size);
		if (attrs != null)
		{
			// Only attributes actually set in XML are visited. Cases 0 to 4 are positions in
			// AttrIds.Styleable.CPreference, stored as title, label, key, title size and label
			// size.
			TypedArray a = context.obtainStyledAttributes(attrs,AttrIds.Styleable.CPreference);
			int N = a.getIndexCount();
			for (int i = 0; i < N; i++)
			{
				int attr = a.getIndex(i);
				switch (attr)
				{
				case 0:
					mTitle = a.getString(attr);
					break;
				case 1:
					mLabel = a.getString(attr);
					break;
				case 2:
					mKey = a.getInteger(attr, -1);
					break;
				case 3:
					mTitleTextSize = a.getDimension(attr, mTitleTextSize);
					break;
				case 4:
					mLabelTextSize = a.getDimension(attr, mLabelTextSize);
					break;
				}
			}
			a.recycle();
		}
		setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mTitleTextPadding=(int) (DEFAULT_TITLE_TEXT_PADDING*dm.density);
		// getDimension returns pixels, and dividing by density turns them back into dp, which
		// setTextSize treats as sp. For example, a 24 px dimension at density 2 becomes 12, shown
		// as 12 sp.
		mTitleTextSize = mTitleTextSize/dm.density;
		mLabelTextSize = mLabelTextSize/dm.density;
		
		mLabelTextPadding = (int) (DEFAULT_LABEL_TEXT_PADDING*dm.density);
		mLabelHeight = getResources().getDimensionPixelSize(R.dimen.system_item_height);
		mTxvTitle = new TextView(context);
		mTxvTitle.setShadowLayer(1, 0, 2, Color.WHITE);
		mTxvTitle.setTextColor(0xFF797979);
		mTxvTitle.setTextSize(mTitleTextSize);
		mTxvTitle.setPadding(mTitleTextPadding, mTitleTextPadding, 0, mTitleTextPadding);
		if (!TextUtils.isEmpty(mTitle))
		{
			mTxvTitle.setText(mTitle);
		}
		else
		{
			mTxvTitle.setVisibility(GONE);
		}

		
		mPreferenceContainer = new FrameLayout(context);
		mPreferenceContainer.setBackgroundResource(R.drawable.pref_label_bg);
		
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Called from the constructor before any subclass constructor body or field initializer
		// has run, so implementations may rely only on the parent passed in. The container is
		// filled before it is added to this layout.
		onCreateView(mPreferenceContainer);
		addView(mTxvTitle, lp);
		addView(mPreferenceContainer, lp);
	}
	
	protected ViewGroup getPreferenceContainer()
	{
		return mPreferenceContainer;
	}
	
	public void setTitle(String title)
	{
		mTitle = title;
		mTxvTitle.setText(mTitle);
		// A null or empty title hides the row with GONE so it takes no space; a non-empty one
		// shows it again.
		if(!TextUtils.isEmpty(mTitle))
		{
			if(mTxvTitle.getVisibility()==View.GONE)
				mTxvTitle.setVisibility(View.VISIBLE);
		}
		else if(mTxvTitle.getVisibility()!=View.GONE)
		{
			mTxvTitle.setVisibility(View.GONE);
		}
	}

	public String getTitle()
	{
		return mTitle;
	}

	public void setKey(int key)
	{
		mKey = key;
	}

	public int getKey()
	{
		return mKey;
	}

	/**
	 * Only stores the value; no view in this class displays the label.
	 */
	public void setLabel(String label)
	{
		mLabel = label;
	}
	
	public String getLabel()
	{
		return mLabel;
	}
	
	public void setOnPreferenceClickListener(
			PreferenceClickListener clickListener)
	{
		mClickListener = clickListener;
		// One InternalClickListener is created lazily and reused, so later calls only swap
		// mClickListener. Passing null leaves the container clickable, but nothing is notified.
		if (mInternalClickListener == null)
		{
			mInternalClickListener = new InternalClickListener();
		}
		mPreferenceContainer.setOnClickListener(mInternalClickListener);
	}

	@Deprecated
	protected abstract void onCreateView(ViewGroup parent);

	private final class InternalClickListener implements OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			if (mClickListener != null)
			{
				mClickListener.onPreferenceClick(CPreference.this);
			}
		}
	}
}
