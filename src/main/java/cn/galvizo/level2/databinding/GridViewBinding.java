/*
 * Binds a grid item layout whose one bound view, an NsGridView, receives the grid adapter taken
 * from a ShareGridModel. Values come in through setVariable or the typed setters. Setting the view
 * model marks bit 0x1 and requests a rebind, while invalidateAll marks bit 0x8. When the binding
 * runs, executeBindings takes and clears the dirty bits under the object lock, then passes the
 * model's gridAdapter, or null when no model is set, to BindingAdapters.bindAdapterProvider. No
 * observable fields are watched, so onFieldChange always reports no change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.share.model.ShareGridModel;
import cn.galvizo.level2.widget.NsGridView;

public class GridViewBinding extends StockItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NsGridView mboundView0;

    public GridViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view at index 0 by its binding tag; with no included layouts
        // and no id-only views, both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GridViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which agrees with onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        this.mboundView0 = (NsGridView) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass pushes an adapter even before any view
        // model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((ShareGridModel) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setCallback((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShareGridModel itemViewModel) {
        this.mItemViewModel = itemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mIndex = position;
    }
    public void setCallback(@Nullable DataProvider masterData) {
        this.mMasterData = masterData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that fires during the pass sets fresh
        // bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareGridModel itemViewModel = this.mItemViewModel;
        DataProvider itemViewModelGridAdapter = null;

        // Mask 0x9 joins the view-model bit 0x1 and the invalidate bit 0x8; after setViewModel
        // alone, dirtyFlags is 0x1 and 0x1 & 0x9 is nonzero, so the adapter is re-read.
        if ((dirtyFlags & 0x9L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.gridAdapter
                    itemViewModelGridAdapter = itemViewModel.gridAdapter;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When the model is null the adapter stays null, and that null is still passed on.
            app.binding.BindingAdapters.bindAdapterProvider(this.mboundView0, itemViewModelGridAdapter);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
