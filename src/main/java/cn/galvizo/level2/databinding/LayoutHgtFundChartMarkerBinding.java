/*
 * Fills a chart marker's text rows from values passed to its setters. Each setter stores its value
 * and marks the binding dirty. The next executePendingBindings writes the footer and the three
 * rows, then measures and lays out the marker's parent view again so it fits the new text. No
 * setter calls requestRebind, so the rows change only when a caller runs the pending bindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.galvizo.level2.BR;
import cn.galvizo.pf.R;

/**
 * Binding of layout layout_hgt_fund_chart_marker: the views of TextValuesBinding found by id, and the three lines'
 * rows. executeBindings writes the footer (the minute) on titleText and each line's name beside its amount, as the
 * chart's axis writes amounts (DataUtils.formatJL): total (content, timestamp), Shanghai (name, startTime), Shenzhen
 * (subtitle, endTime).
 */
public class LayoutHgtFundChartMarkerBinding extends TextValuesBinding {

    /**
     * Slots 4 and 5 are the container and titleText, found by id. Slots 1 to 3 are the row text
     * views, whose tags are cleared in the constructor, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView totalRow;
    @NonNull
    private final TextView shanghaiRow;
    @NonNull
    private final TextView shenzhenRow;
    /**
     * -1 sets every bit, so a pass is pending from construction. invalidateAll narrows it to 0x1
     * and changed adds 0x2. executeBindings only tests for nonzero, so the bits do not choose
     * which views are written.
     */
    private long mDirtyFlags = -1L;

    public LayoutHgtFundChartMarkerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutHgtFundChartMarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.totalRow = (TextView) bindings[1];
        this.totalRow.setTag(null);
        this.shanghaiRow = (TextView) bindings[2];
        this.shanghaiRow.setTag(null);
        this.shenzhenRow = (TextView) bindings[3];
        this.shenzhenRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only name and subtitle are accepted by id; the other values must go through their
        // setters. A value that is not a String throws ClassCastException.
        if (BR.name == variableId) {
            setName((String) variable);
            return true;
        }
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        changed();
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        changed();
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        changed();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        changed();
        // Besides the dirty bit, this notifies observers of the name property; setContent,
        // setFooter and the time setters send no such notice.
        notifyPropertyChanged(BR.name);
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        changed();
        notifyPropertyChanged(BR.subtitle);
    }

    @Override
    public void setContent(@Nullable String content) {
        this.content = content;
        changed();
    }

    @Override
    public void setFooter(@Nullable String footer) {
        this.footer = footer;
        changed();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during the pass marks the
        // binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            titleText.setText(footer);
            totalRow.setText(row(content, timestamp));
            shanghaiRow.setText(row(name, startTime));
            shenzhenRow.setText(row(subtitle, endTime));
            // The marker (FixBindingMarkerView) measured itself before these texts came: it takes their size now.
            if (getRoot().getParent() instanceof View) {
                View marker = (View) getRoot().getParent();
                // UNSPECIFIED with size 0 lets the parent take its full wanted size, and the
                // layout at origin 0,0 then applies that size.
                marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            }
        }
    }

    /** A value the marker shows changed: the next executePendingBindings writes the rows again. */
    private void changed() {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
    }

    /** A line's name beside its amount, or nothing before a highlight named it. */
    private static String row(String label, long amount) {
        // Example: label "Total" with amount 1200 gives "Total", two spaces, then formatJL's text
        // for 1200. A null label gives null, so setText clears that row whatever the amount.
        return label == null ? null : label + "  " + data.DataUtils.formatJL(amount, 0, 1L);
    }
}
