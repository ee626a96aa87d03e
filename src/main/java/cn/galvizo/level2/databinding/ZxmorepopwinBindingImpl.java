/*
 * Connects a RecyclerView to a view model's item adapter. Setting the view model sets bit 0x1 and
 * requests a rebind. executeBindings then reads itemAdapter and hands it to
 * BindingAdapters.bindRecyclerProvider. No observables are registered, so a new itemAdapter value
 * inside the same view model is applied only when the view model is set again or all bindings are
 * invalidated.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

public class ZxmorepopwinBindingImpl extends HomeListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ZxmorepopwinBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view is itself the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ZxmorepopwinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside mask 0x3, so the first pass runs bindRecyclerProvider even before
                // any view model is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding under the same id that setVariable routes to
        // this setter.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps a view model set during this pass queued
            // for the next one.
            mDirtyFlags = 0;
        }
        DataProvider viewModelItemAdapter = null;

        cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel viewModel = this.viewModel;

        // 0x3 covers both the view-model bit and the full-refresh bit; with a null view model,
        // null is what reaches bindRecyclerProvider.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemAdapter
                    viewModelItemAdapter = viewModel.itemAdapter;
                }

                BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelItemAdapter);
        }
    }


     //flag mapping
        //flag 0 (0x1L): viewModel
        //flag 1 (0x2L): null
    // end
}
