/*
 * A GridLayout filled from a BaseAdapter all at once, with no view recycling. setAdapter stores
 * the adapter, then populateViews clears the grid and adds one view per item. When dividerColor is
 * nonzero it also adds a 1-pixel-high divider between items, and it tags each item view with its
 * position for the click callback. The item click listener must be set before setAdapter, because
 * click handlers are attached only if a listener exists while populateViews runs.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class NoScrollGridView extends GridLayout {

    private BaseAdapter adapter;

    /**
     * A value of 0 means no dividers are added.
     */
    @SuppressWarnings("unused")
    private int dividerColor;

    private OnGridItemClickListener onItemClickListener = null;

    /**
     * Holds the attributes from the two-argument constructor; it stays null when the one-argument
     * constructor is used.
     */
    AttributeSet attrs;

    /**
     * 在表格布局中间添加分隔线
     *
     * @param dividerColor
     */
    private void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public interface OnGridItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    /**
     * Needs a non-null adapter; setAdapter stores the adapter before calling this.
     */
    private void populateViews() {

        removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, null);
            if (dividerColor != 0) {
                //添加分割线
                LinearLayout lineView = new LinearLayout(getContext());
                lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                lineView.setBackgroundColor(dividerColor);
                // With dividers, item i goes at child index 2i and its divider at 2i+1. For
                // example, 3 items give item, divider, item, divider, item, with no divider after
                // the last item.
                addView(v, i * 2);
                if (i != adapter.getCount() - 1)
                    addView(lineView, i * 2 + 1);
            } else {
                addView(v, i);
            }
            // The position is stored as a tag so the click handler can read it from the clicked
            // view.
            v.setTag(i);

            //添加点击事件
            if (onItemClickListener != null) {
                v.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag is always the Integer set in populateViews, so the cast recovers
                        // the item's position.
                        onItemClickListener.onItemClick(NoScrollGridView.this, v, (Integer) v.getTag());
                    }
                });
            }
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public OnGridItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch handling is passed straight to GridLayout.
        return super.onTouchEvent(ev);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        populateViews();
    }

    public void setOnItemClickListener(OnGridItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
