/*
 * A vertical LinearLayout that stands in for a list. setAdapter inflates every adapter item at
 * once, puts a one-pixel themed divider between neighbouring items, and reports clicks by position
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

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class NoScrollListView extends LinearLayout {
    OnItemClickListener onItemClickListener = null;
    /**
     * 自定义属性
     */
    AttributeSet attributes;
    private BaseAdapter adapter;
    /**
     * Resolved once from the theme when the view is created; a zero colour turns dividers off in
     * setAdapter.
     */
    private int dividerColor = ThemeUtils.getColor(getContext(), ThemeRes.Colors.divider);

    public NoScrollListView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.attributes = attrs;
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
        // Earlier rows are removed first, so calling setAdapter again rebuilds the whole list.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, null);
            // Dividers sit only between items. Item i goes to child index 2i and its divider to
            // 2i+1 unless i is the last; two items give item, divider, item.
            if (dividerColor != 0) {
                LinearLayout child = new LinearLayout(getContext());
                child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                // The divider colour is looked up again from the theme resource here; the field
                // only decides whether dividers are added.
                child.setBackgroundColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.Colors.divider)));
                addView(v, i * 2);
                if (i != adapter.getCount() - 1)
                    addView(child, i * 2 + 1);
            } else {
                addView(v, i);
            }

            v.setTag(i);
            // Click handlers are bound here, so setOnItemClickListener must be called before
            // setAdapter to take effect.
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
