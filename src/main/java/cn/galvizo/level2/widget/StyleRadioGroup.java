/*
 * A RadioGroup that lays its RadioButton children out in two columns. onMeasure measures the
 * children, takes the width from the spec, and takes the height from the row count times the first
 * child's height unless the height is exact. onLayout places even-index children in the left
 * column and odd-index children beside them on the same row, moving down by child height plus
 * rowSpacing. init fills in colour, sizes and spacing from Theme and DisplayUtil. Callers must set
 * the public itemCount to the number of buttons, because the height is based on it rather than on
 * the child count.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class StyleRadioGroup extends RadioGroup {

    /**
     * The row count in measureHeight is derived from this, not from getChildCount.
     */
    public int itemCount;
    private int textColor;
    private int buttonSize;
    private int rowSpacing;
    private int startX;
    private Context context;

    public StyleRadioGroup(Context context) {
        super(context);
        init(context);
    }

    /**
     * 测量布局大小
     */
    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int csHeight = ((RadioButton) getChildAt(0)).getMeasuredHeight() + getPaddingBottom();
        int rowCount = itemCount / 2 + itemCount % 2;
        csHeight = csHeight * rowCount + getPaddingTop();

        // An exact spec wins; AT_MOST and UNSPECIFIED both use the computed height without capping
        // it.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = csHeight;
        }
        return result;
    }

    /**
     * All three modes return the spec size, so an UNSPECIFIED width can come out as 0.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * 设置按钮的背景
     */
    private void setDrawable(RadioButton button) {
        button.setButtonDrawable(R.drawable.ic_radio);
    }

    protected void init(Context context) {
        this.context = context;
        this.textColor = Theme.T1;
        this.buttonSize = DisplayUtil.getInstance().legacyDpToPxWith(context, getResources().getDimension(R.dimen.S8));
        // startX is half of the screen width minus 40 legacy-dp.
        this.startX = (DisplayUtil.getInstance().screenWidth() - DisplayUtil.getInstance().legacyDpToPxWith(context, 40)) / 2;
        DisplayUtil.getInstance();
        // rowSpacing is the 10dp vertical gap that onLayout adds between rows.
        this.rowSpacing = DisplayUtil.dpToPxWith(context, 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass lays the children out first; when the bounds have changed, each child is
        // then placed again by the loop below.
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            int t = 0;
            // Example with h=50 and spacing 10: child 0 at top 0, then t=60; child 1 steps back to
            // t=0 on the right; child 2 moves to t=60 at top 60, then t=120; child 3 steps back to
            // t=60 on the right. The step-back assumes each odd child is as tall as the child
            // before it.
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton child = (RadioButton) getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();

                if (i != 0 && i % 2 == 1) {
                    t = t - h - rowSpacing;
                    // The right column's left edge is paddingLeft plus this child's own width, so
                    // the columns line up only when the buttons are equally wide.
                    child.layout(w + paddingLeft, paddingTop + t, paddingLeft + w * 2, paddingTop + t +
                            h);
                } else {
                    if (i != 0) {
                        t = t + h + rowSpacing;
                    }
                    child.layout(paddingLeft, paddingTop + t, w + paddingLeft, paddingTop + t + h);
                    t = t + h + rowSpacing;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children are measured with the group's own specs so their heights are ready for
        // measureHeight.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 设置文字颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        // The colour applies to every TextView child, which includes each RadioButton.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * 设置文字大小
     *
     * @param sizeInPx
     */
    public void setTextSizePx(float sizeInPx) {
        // The size is in pixels and applies only to RadioButton children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx);
            }
        }
    }

    public StyleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

}
