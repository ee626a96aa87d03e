/*
 * A GridView that ignores the parent's height limit, so it measures all its rows and takes their
 * full height instead of scrolling.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NsGridView extends GridView {
    public NsGridView(Context context) {
        this(context, null);
    }

    public NsGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 equals Integer.MAX_VALUE >> 2, a very large size that still fits in the
        // MeasureSpec size bits. With AT_MOST the grid wraps all of its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
