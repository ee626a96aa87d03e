/*
 * Shows a horizontal seek bar with a value label as a preference row, and maps a min..max range
 * onto the bar's 0-based scale. init reads min, max, progress and an optional format resource from
 * XML, then builds the row and adds it to the preference container. Values going into the bar are
 * shifted down by mMin, and values coming out are shifted back up. Listeners hear every change
 * through onProgressChange, and hear once more through onFinish when a drag ends.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.ThemeStyles;
import cn.galvizo.ui.CPreference;

public class CSeekbarPreference extends CPreference implements SeekBar.OnSeekBarChangeListener
{
    private SeekBar mSkbSeekbar = null;
    private TextView mTxvValue = null;
    
    private int mMax = DEFAULT_MAX;
    private int mMin = 0;
    private int mCurrProgress = 0;
    
    private int mFormat = -1;
    private int mPadding = DEFAULT_PADDING;
    private OnProgressChangeListener mListener = null;
    
    private static final int DEFAULT_MAX = 100;
    private static final int DEFAULT_PADDING = 12;
    
    public CSeekbarPreference(Context context)
    {
        super(context);
        init(context, null);
    }
    
    public CSeekbarPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // The cases below are positions in this styleable array, so they stay correct only
            // while its entries keep the order min, max, progress, format.
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeStyles.Styleable.CSeekbarPreference);
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++)
            {
                int attr = a.getIndex(i);
                switch (attr)
                {
                case 0: // min
                    mMin = a.getInteger(attr, 0);
                    break;
                case 1: // max
                    mMax = a.getInteger(attr, DEFAULT_MAX);
                    break;
                case 2: // progress
                    mCurrProgress =  a.getInteger(attr, 0);
                    break;
                case 3: // format string resource
                    mFormat = a.getResourceId(attr, -1);
                    break;
                default:
                    break;
                }
            }
            // The typed array is released here and must not be read afterwards.
            a.recycle();
        }
        
        // 将Dip值转换为像素
        float scale = getResources().getDisplayMetrics().density;
        // For example, 12 dp at density 2.0 gives 24 px, which is used for the row's side padding
        // and for the label's left margin.
        mPadding = (int)(DEFAULT_PADDING * scale);
        
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setPadding(mPadding, 0, mPadding, 0);
        
        mTxvValue = new TextView(ctx);
        mTxvValue.setTextColor(Color.BLACK);
        mTxvValue.setTextSize(labelTextSize);
        if (mFormat != -1)
        {
            // A value of -1 means no format resource, so the label stays blank; otherwise the
            // resource is formatted with the current value as its single argument.
            mTxvValue.setText(getContext().getString(mFormat, mCurrProgress));
        }
        
        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT);
        l2.gravity = Gravity.CENTER_VERTICAL;
        l2.leftMargin = mPadding;
        
        mSkbSeekbar = new SeekBar(ctx);
        // The listener is attached before setMax and setProgress, so those calls can already pass
        // through onProgressChanged, which recomputes mCurrProgress from the bar; mListener is
        // still null at that point.
        mSkbSeekbar.setOnSeekBarChangeListener(this);
        // The bar counts from 0, so with min 10, max 50 and progress 30 it gets max 40 and
        // position 20.
        mSkbSeekbar.setMax(mMax - mMin);
        mSkbSeekbar.setProgress(mCurrProgress - mMin);
        
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        // A zero width with weight 1 gives the bar all the width that the wrap-content label
        // leaves free.
        lp1.weight = 1;
        root.addView(mSkbSeekbar, lp1);
        root.addView(mTxvValue, l2);
        
        FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        l1.gravity = Gravity.CENTER_VERTICAL;
        getPreferenceContainer().addView(root, l1);
    }
    
    /**
     * Left empty because init already builds the row and attaches it to the preference container.
     */
    @Override
    protected void onCreateView(ViewGroup parent)
    {
    }
    
    public void setProgress(int progress)
    {
        mCurrProgress = progress;
        
        // Values below mMin are raised to mMin; nothing here checks the value against the maximum.
        if (progress < mMin)
        {
            mCurrProgress = mMin;
        }
        
        // If the position changes, the bar calls onProgressChanged, which notifies the listener
        // just as a user drag would.
        mSkbSeekbar.setProgress(mCurrProgress - mMin);
        
        if (mFormat != -1)
        {
            mTxvValue.setText(getContext().getString(mFormat, mCurrProgress));
        }
    }
    
    public int getProgress()
    {
        return mCurrProgress;
    }
    
    public void setMax(int max)
    {
        mMax = max;
        mSkbSeekbar.setMax(max);
    }
    
    public int getMax()
    {
        return mMax;
    }
    
    public void setMin(int min)
    {
        mMin = min;
    }
    
    public int getMin()
    {
        return mMin;
    }
    
    public void setOnProgressChangeListener(OnProgressChangeListener l)
    {
        mListener = l;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Turns the 0-based bar position back into the caller's range, so position 20 with min 10
        // gives 30.
        mCurrProgress = progress + mMin;
        if (mListener != null)
        {
            mListener.onProgressChange(this, mCurrProgress);
        }
        
        if (mFormat != -1)
        {
            mTxvValue.setText(getContext().getString(mFormat, mCurrProgress));
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // This runs once when the user lifts the finger, so onFinish carries the value the drag
        // settled on.
        if (mListener != null)
        {
            mListener.onFinish(this, mCurrProgress);
        }
    }

    // 进度改变事件接口
    public interface OnProgressChangeListener
    {
        public void onProgressChange(CPreference preference, int progress);
        public void onFinish(CPreference preference, int progress);
    }
}
