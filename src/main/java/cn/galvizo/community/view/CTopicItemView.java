/*
 * Inflates with a background resource and a height read from its styled attributes, and applies
 * both to itself with wrap-content width. Every child inflated into it gets wrap-content size and
 * vertical centering.
 */
package cn.galvizo.community.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.galvizo.AttrIds;

public class CTopicItemView extends LinearLayout {

    public final class ItemState {
        private int index = 0;
    }

    private int backgroundResId;
    private int layoutHeight;
    private ItemState state;
    private int pendingCount = 0;

    public CTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tya = getContext().obtainStyledAttributes(attrs, AttrIds.Styleable.CTopicItemView
                , 0, 0);
        // index 0: background resource, index 1: layout height
        backgroundResId = tya.getResourceId(0, 0);
        // When the height attribute is absent, the view falls back to wrap-content.
        layoutHeight = tya.getLayoutDimension(1, LayoutParams.WRAP_CONTENT);
        // Recycling has to come after both reads, because a recycled array can no longer be read.
        tya.recycle();

        setBackgroundResource(backgroundResId);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, layoutHeight));

        if (this.state == null) {
            this.state = new ItemState();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The child's own XML attributes are ignored, so any layout_width, layout_height or
        // layout_gravity set on a child is replaced here.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

}
