/*
 * A LinearLayout that builds every item view from a BaseAdapter at once instead of recycling rows
 * the way a ListView does. setAdapter stores the adapter and calls fillChildren with its count.
 * fillChildren clears the layout, creates each item with getView, and wires a click handler that
 * reports the item's position. It can add an extra view after each item and a "more" footer once
 * the threshold is passed. When fullChild is on, onMeasure shares the measured height evenly among
 * the children. The more listener must be set before filling, because it is read while the views
 * are being built.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.utils.DpUtil;

public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;

    /**
     * This is read when a click happens, so it can be set before or after the children are filled.
     */
    private OnListItemClickListener onItemClickListener = null;
    private OnMoreClickListener onMoreClickListener;

    private int childCount;
    private int textColor = 0xff103658;

    //当超过该指定数量时显示“更多”字样
    private int moreThreshold = 10;
    private String moreText = "更多";
    private String emptyHint = "网络异常";

    private boolean fullChild = false;

    public interface OnListItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * A hook that returns null, so no view is added after the items; a subclass can return a view
     * to place after each item.
     */
    public View createExtraView() {
        return null;
    }

    /**
     * Builds the footer text view. The click handler is attached only if a more listener exists at
     * the moment the footer is created.
     */
    private TextView createMoreView() {
        TextView extra = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        extra.setLayoutParams(lp);
        extra.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dpToPx(getContext(), 16));
        extra.setTextColor(0xffffffff);
        extra.setLayoutParams(lp);
        extra.setPadding(0, 10, 0, 10);
        extra.setGravity(Gravity.CENTER);
        extra.setText(moreText);
        if (onMoreClickListener != null) {
            extra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClickListener.onMoreClick();
                }
            });
        }
        return extra;
    }


    /**
     * getView is called for positions 0 through maxCount−1 with no convertView and no parent, so
     * every item is a fresh view.
     */
    public void fillChildren(int maxCount) {

        if (adapter == null) {
            return;
        }

        // Clears the old children so that refilling does not leave duplicates behind.
        removeAllViews();
        removeAllViewsInLayout();

        childCount = maxCount;

        // A count of 0 leaves the layout empty.
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View v = adapter.getView(i, null, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            // The position is copied into a final local so the anonymous listener can report it.
            final int position = i;
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Each item's view id is set to its position.
            v.setId(i);
            addView(v);
            if (i < childCount) {
                // Without a more listener, an extra view follows every item. With one, it follows
                // only items up to moreThreshold, and the loop stops there anyway.
                if ((onMoreClickListener != null && i < (moreThreshold + 1)) || onMoreClickListener == null) {
                    View extra = createExtraView();
                    if (extra != null) {
                        addView(extra);
                    }
                }
            }


            // Example: 15 items with a more listener and a threshold of 10. Items 0 to 10 are
            // added, each followed by an extra view if one exists, then the footer is added and
            // the loop ends.
            if (onMoreClickListener != null && i >= moreThreshold) {
                addView(createMoreView());
                break;
            }
        }

    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public BaseAdapter getAdpater() {
        return this.adapter;
    }

    public OnListItemClickListener getOnclickListner() {
        return this.onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fullChild) {
            int height = getMeasuredHeight();
            // This local shadows the field and counts the actual children, including any extra
            // views and the footer.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Integer division drops the remainder; for example, a height of 301 with 3
                // children gives each child 100. Each child is measured again with the parent's
                // width spec and an exact height.
                int childHeight = height / childCount;
                getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // The adapter must be non-null here, because getCount is called before fillChildren checks
        // for null.
        childCount = adapter.getCount();
        fillChildren(childCount);
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    public void setFullChild(boolean fullChild) {
        this.fullChild = fullChild;
        // requestLayout triggers a new measure pass, so the even height split applies or stops
        // applying.
        requestLayout();
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

}
