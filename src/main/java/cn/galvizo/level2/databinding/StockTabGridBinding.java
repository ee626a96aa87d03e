/*
 * Binds a FrameLayout holding a GridView to a ZxgNavItemConfig view model and to the theme map.
 * The grid's drawable comes from theme key sp_mutistock_tab_bg and its adapter from
 * viewModel.adapterConfig. Bit 0x1 marks a theme change, 0x2 a new view model and 0x4 full
 * invalidation. executeBindings takes a snapshot of the flags, clears them, and applies each group
 * when its own bit or 0x4 is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.vm.ZxgNavItemConfig;

import java.util.HashMap;

public class StockTabGridBinding extends ZxgVmBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // views
    private final FrameLayout mFrameLayout;
    private final GridView mGridView;
    private long mDirtyFlags = -1L;

    public StockTabGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, found by binding tag: the root FrameLayout at 0 and the GridView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StockTabGridBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observable field, the theme map at local id 0, re-registered on each binding pass.
        super(bindingComponent, root, 1
        );
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mGridView = (GridView) bindings[1];
        this.mGridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both apply masks (0x5 and 0x6), so a full invalidation resets
                // both the drawable and the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    // Returning true after setting 0x1 requests a rebind that redoes only the grid
                    // drawable.
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 52 is the only variable id handled here; any other returns false.
            case 52 :
                setViewModel((ZxgNavItemConfig) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZxgNavItemConfig viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 52 matches the id in setVariable, and the rebind then applies the 0x2 group.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits set by a change that lands during this pass stay set and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeSpMutistockTabBg = 0;
        ZxgNavItemConfig viewModel = this.viewModel;
        DataProvider viewModelAdapterConfig = null;

        // Example: after only setViewModel the flags are 0x2, so 0x5 masks to zero, 0x6 does not,
        // and only the adapter is reset.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Theme.themeMap
                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(0, themeMap);
                HashMap<String, Integer> theme = (themeMap != null) ? themeMap.get() : null;
                // read theme.get("sp_mutistock_tab_bg")
                themeSpMutistockTabBg = ViewDataBinding.safeUnbox((theme != null) ? theme.get("sp_mutistock_tab_bg") : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null view model leaves the adapter config null, and that null is still passed
                // to setGridAdapter.
                if (viewModel != null) {
                    // read viewModel.adapterConfig
                    viewModelAdapterConfig = viewModel.adapterConfig;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setGridDrawable(this.mGridView, themeSpMutistockTabBg);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setGridAdapter(this.mGridView, viewModelAdapterConfig);
        }
    }
}
