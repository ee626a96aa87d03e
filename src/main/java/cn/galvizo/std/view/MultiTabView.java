/*
 * A row of equal-width text tabs built from a text array, with one tab tracked as selected.
 * setItems rebuilds every tab, marks the one at defaultSelect, and gives each tab a click handler
 * that moves the selection and notifies the listener. Padding and the default selection are read
 * only while tabs are built, so their setters must run before setItems to have any effect.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.askstock.usedview.UnderlineTextView;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;

public class MultiTabView extends LinearLayout {
    UnderlineTextView selectedView;
    /**
     * The index of the selected tab, kept in step with selectedView. It is set by setItems for the
     * default tab and by clicks.
     */
    int currentIndex;
    OnTabSelectedListener listener;
    private Context context;
    private int defaultSelect;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Tab text size in sp, applied by setItems to every tab.
     */
    public  final float tabTextSize = 15;

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public MultiTabView(Context context) {
        this(context, null);
    }

    public MultiTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray tArray = this.context.obtainStyledAttributes(attrs, R.styleable.MultiTabView);
            if (tArray != null) {
                // Attribute slots are top padding, bottom padding, then the tab texts. The
                // paddings are read first because setItems uses them. defaultSelect is still 0 at
                // this point, so tabs defined in XML start with the first one selected.
                paddingTop = (int) tArray.getDimension(0, 0);
                paddingBottom = (int) tArray.getDimension(1, 0);
                setItems(tArray.getTextArray(2));
                tArray.recycle();
            }
        }
    }

    public void setMultiTabListener(OnTabSelectedListener mListener) {
        this.listener = mListener;
    }

    /**
     * 设置MultiTabView的文本数据
     * @param texts 文本数组
     */
    public void setItems(CharSequence[] texts) {
        removeAllViews();
        // Old tabs are removed before the empty check, so empty input leaves an empty row.
        if (ListUtils.isEmpty(texts)) {
            return;
        }
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            UnderlineTextView view = new UnderlineTextView(context);
            view.setText(texts[i]);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            view.setPadding(0, paddingTop, 0, paddingBottom);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clicking the tab that is already selected does nothing and fires no
                    // callback. Otherwise the old tab is unselected before the new one is selected
                    // and reported.
                    if (selectedView != v) {
                        selectedView.setSelected(false);

                        selectedView = (UnderlineTextView) v;
                        currentIndex = index;

                        selectedView.setSelected(true);
                        if (listener != null) {
                            listener.onTabSelected(index);
                        }
                    }
                }
            });
            // Only the tab whose index equals defaultSelect starts selected; for example,
            // defaultSelect 2 with three texts selects the third tab.
            if (i == this.defaultSelect) {
                view.setSelected(true);
                selectedView = view;
                currentIndex = defaultSelect;
            }

            // Every tab has MATCH_PARENT width and weight 1, which splits the row equally: with
            // three tabs, each gets a third.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(view, params);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
