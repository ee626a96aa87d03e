/*
 * A GridLayout that builds all its children at once from a BaseAdapter instead of recycling them.
 * It can place one-pixel divider views between items, and it reports clicks by item position
 * through its own listener.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import android.widget.GridLayout;

/**
 * GridView  不可以滚动
 */

public class NoScrollGridView extends GridLayout {
    OnItemClickListener onItemClickListener = null;
    /**
     * 自定义属性
     */
    AttributeSet attributes;
    private BaseAdapter adapter;
    private int dividerColor;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
    }

    private void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Each item view is created fresh with no convertView and no parent, and all of them are
        // added in one pass.
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, null);
            // With dividers, item i goes to child index 2i and its divider to 2i+1, except after
            // the last item. Three items give item, divider, item, divider, item: five children. A
            // zero colour adds the items only, at index i.
            if (dividerColor != 0) {
                LinearLayout child = new LinearLayout(getContext());
                child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                child.setBackgroundColor(dividerColor);
                addView(v, i * 2);
                if (i != adapter.getCount() - 1)
                    addView(child, i * 2 + 1);
            } else {
                addView(v, i);
            }
            // The click handler reads this position tag back, so the tag must stay an Integer.
            v.setTag(i);
            // The listener is attached only here, so it must be set before setAdapter; a listener
            // set later has no effect until the adapter is set again.
            if (onItemClickListener != null) {
                v.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick((Integer) v.getTag());
                    }
                });
            }
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
