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
 * Binding of layout layout_hgt_fund_chart_marker: the views of TextValuesBinding found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class LayoutHgtFundChartMarkerBinding extends TextValuesBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }

    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutHgtFundChartMarkerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutHgtFundChartMarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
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
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    @Override
    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @Override
    public void setFooter(@Nullable String footer) {
        this.footer = footer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
