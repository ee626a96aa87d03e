/*
 * A ListView that reports the full height of all its rows instead of scrolling. onMeasure replaces
 * the incoming height spec with AT_MOST of a very large size, so every row is measured into the
 * height.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, leaving the top two bits
        // for the mode. AT_MOST lets the list size itself to its content up to that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec
                .AT_MOST));
    }

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
