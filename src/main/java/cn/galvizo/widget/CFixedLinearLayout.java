/*
 * A LinearLayout whose reported height never shrinks until clearHeight is called, with an optional
 * extra amount added on top. For example, natural heights of 300 then 200 report 300 both times,
 * or 350 after expandHeight(50). getActualMeasuredHeight still returns the latest natural height,
 * here 200.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CFixedLinearLayout extends LinearLayout {

    /**
     * -1 means no height has been seen yet, so the first measurement (never negative) always
     * replaces it.
     */
    private int mPreHeight = -1;
    private int mMeasuredHeight = 0;
    private int mExpandHeight = 0;

    public CFixedLinearLayout(Context context) {
        super(context);
    }

    public CFixedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CFixedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        mMeasuredHeight = height;
        // Keep the largest height seen so far, plus the extra expansion
        mPreHeight = Math.max(height, mPreHeight);
        setMeasuredDimension(getMeasuredWidth(), mPreHeight + mExpandHeight);
    }

    public void clearHeight() {
        mPreHeight = -1;
        mExpandHeight = 0;
        requestLayout();
    }

    public int getActualMeasuredHeight() {
        return mMeasuredHeight;
    }

    /**
     * Negative amounts are clamped to zero, and each call replaces the previous amount rather than
     * adding to it.
     */
    public void expandHeight(int height) {
        mExpandHeight = height;
        if (mExpandHeight < 0) {
            mExpandHeight = 0;
        }
        requestLayout();
    }
}
