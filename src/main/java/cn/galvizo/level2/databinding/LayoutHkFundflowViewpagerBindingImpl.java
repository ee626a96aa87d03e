package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.north_south_fund.HGTFundFlowViewPagerVM;
import cn.galvizo.level2.widget.indicator.Indicator;
import cn.galvizo.pf.R;

/**
 * Binds only the indicator's item layout. The view model is stored, and the view pager has no
 * bindings.
 */
public class LayoutHkFundflowViewpagerBindingImpl extends HgtFundFlowPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // viewpager_chart is captured in slot 2 without any binding expression.
        sViewsWithIds.put(R.id.viewpager_chart, 2);
    }
    private long mDirtyFlags = -1L;

    public LayoutHkFundflowViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHkFundflowViewpagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (Indicator) bindings[1], (ViewPager) bindings[2]);
        this.container.setTag(null);
        this.indicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (52 == variableId) {
                setViewModel((HGTFundFlowViewPagerVM) variable);
            }
            else  {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HGTFundFlowViewPagerVM ViewModel) {
        // This stores the value only: it sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The indicator layout is set only on a full invalidation, as scheduled once by the
        // constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.indicator.setLayout(R.layout.bszj_indicator_item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
