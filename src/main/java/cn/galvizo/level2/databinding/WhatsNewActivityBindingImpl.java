/*
 * Feeds the what's-new pager from WhatsNewViewModel. The root view is the FixedViewPager itself,
 * mapped into the single binding slot. setViewModel marks bit 0x1 and invalidateAll sets 0x2.
 * executeBindings, on either bit, reads the model's adapter field and hands it to
 * BindingAdapters.bindPagerProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.comm.viewmodel.WhatsNewViewModel;
import cn.galvizo.level2.widget.FixedViewPager;

/**
 * No observable is registered, so onFieldChange has nothing to handle and always returns false.
 */
public class WhatsNewActivityBindingImpl extends WhatsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set at first, so hasPendingBindings is true before invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WhatsNewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FixedViewPager) bindings[0]);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _z = true;
        if (52 == variableId) {
            setViewModel((WhatsNewViewModel) variable);
        } else {
            _z = false;
        }
        return _z;
    }

    public void setViewModel(@Nullable WhatsNewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WhatsNewViewModel viewModel = this.viewModel;
        DataProvider provider = null;
        // Mask 0x3 covers the model bit and the full-refresh bit, so both a new model and
        // invalidateAll rebind the pager. adapter is a plain field read once per pass, so
        // replacing it on the same model shows only after another rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                provider = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives a null provider when either the model or its adapter is null.
            BindingAdapters.bindPagerProvider(this.viewPager, provider);
        }
    }
}
