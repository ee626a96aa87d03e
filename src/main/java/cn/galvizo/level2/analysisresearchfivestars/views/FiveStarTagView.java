/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * pass the content width. onMeasure and onLayout both use a 10px gap between items and between
 * rows, so the two must change together. setDate fills the view with styled TextViews, one per tag
 * name.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class FiveStarTagView extends ViewGroup {

    private Context context;
    public FiveStarTagView(Context context) {
        this(context, null);
    }

    public FiveStarTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context ctx) {
        context = ctx;
    }


    /**
     * EXACTLY takes the spec size; otherwise the result is content plus vertical padding, capped
     * by an AT_MOST size and never below the suggested minimum. Example: AT_MOST 500, content 120
     * and padding 8 and 8 give 136.
     */
    private int measureHeight(int measureSpec, int contentHeight) {

        int specMode = MeasureSpec.getMode(measureSpec);

        int specSize = MeasureSpec.getSize(measureSpec);


        int result = specSize;

        if (specMode == MeasureSpec.EXACTLY) {
        /* Parent has told us exactly how big we should be. */

            result = specSize;

        } else {

            result = contentHeight + getPaddingTop() + getPaddingBottom();


            if (specMode == MeasureSpec.AT_MOST) {

		            /* Parent has imposed a maximum size on us */

                result = Math.min(result, specSize);
            }
        }

        return Math.max(result, getSuggestedMinimumHeight());
    }

    /**
     * Same rule as measureHeight, applied to width with horizontal padding.
     */
    private int measureWidth(int measureSpec, int contentWidth) {

        int specMode = MeasureSpec.getMode(measureSpec);

        int specSize = MeasureSpec.getSize(measureSpec);


        int result = specSize;

        if (specMode == MeasureSpec.EXACTLY) {
        /* Parent has told us exactly how big we should be. */
            result = specSize;

        } else {

            result = contentWidth + getPaddingLeft() + getPaddingRight();

            if (specMode == MeasureSpec.AT_MOST) {
		            /* Parent has imposed a maximum size on us */
                result = Math.min(result, specSize);
            }
        }

        return Math.max(result, getSuggestedMinimumWidth());
    }

    /**
     * 重写onLayout
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions each child from its measured size alone, tracking the current x, the row top
        // and the tallest child in the row.
        int childCount = this.getChildCount();
        int lineWidth = this.getPaddingLeft();
        int lineHeight = 0;
        int top = this.getPaddingTop();
        int width = r - l;
        int height = 10;
        int eachLineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // Same wrap test as onMeasure, with padding on both sides counted against the full
            // width. A child wider than the row wraps even at the start of a row, so it lands 10px
            // lower, after an empty row.
            if (width < lineWidth + child.getMeasuredWidth() + this.getPaddingRight()) {
                lineWidth = this.getPaddingLeft();
                eachLineHeight = lineHeight;
                top += eachLineHeight;
                top += height;
                lineHeight = 0;
            }
            int left = lineWidth;
            int buttom = top + child.getMeasuredHeight();
            int right = lineWidth + child.getMeasuredWidth();
            int int_top = top;
            child.layout(left, int_top, right, buttom);
            int eachle = left + child.getMeasuredWidth();
            // The 10px gap is added after each child here, matching onMeasure, which adds it
            // before the next child.
            lineWidth = eachle + 10;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }

    }


    /**
     * 重写onMeasure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int eachLineHeight;
        int count = this.getChildCount();
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int totalHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        eachLineHeight = 0;
        boolean newLine = true;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // The gap is added before the wrap test; when the child wraps, the reset to 0 discards
            // it.
            if (!newLine) {
                lineWidth += 10;
            }
            newLine = false;

            // Example: totalWidth 200, a line at 120 plus a 10 gap, and a 70-wide child give 200,
            // which fills the row exactly, so the child stays on it.
            if (totalWidth < lineWidth + child.getMeasuredWidth()) {
                totalHeight += 10;
                totalHeight += lineHeight;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineHeight = 0;
                lineWidth = 0;
                newLine = true;
            }

            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            lineWidth += child.getMeasuredWidth();
        }
        // The last row is never closed inside the loop, so its height here and its width below are
        // added after it.
        totalHeight += lineHeight;
        eachLineHeight = lineHeight;
        this.setMeasuredDimension(measureWidth(widthMeasureSpec, Math.max(maxWidth, lineWidth)), measureHeight(heightMeasureSpec, totalHeight));

    }

    /**
     * When ArrayUtils.isEmptyList reports empty, nothing changes and earlier tags stay; otherwise
     * every child view is replaced.
     */
    public void setDate(ObservableArrayList<String> tagNames) {

        if (!ArrayUtils.isEmptyList(tagNames)) {
            removeAllViews();
            int hor = DisplayUtil.dpToPx(4);//水平方向比较大
            int ver = DisplayUtil.dpToPx(0.3f);


            for (String s : tagNames) {
                TextView textView = new TextView(context);


                textView.setPadding(hor, ver, hor, ver);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.fivestartag_bg);
                // The size is scaled by Theme.UI_SCALE and set in pixels, so TextView applies no
                // further unit conversion.
                float size = DpUtil.spZip(context, 12.0F) * Theme.UI_SCALE.get();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                textView.setTextColor(Theme.T3);
                textView.setText(s);

                // Each addView requests a new layout, which reruns onMeasure and onLayout.
                addView(textView);
            }
        }
    }
}
