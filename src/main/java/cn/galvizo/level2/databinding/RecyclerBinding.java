/*
 * Hands a grid item's data provider to a RecyclerView. setViewModel stores the item, marks bit 0x1
 * and requests a rebind. executeBindings then reads the provider from the item and binds it
 * whenever bit 0x1 or the full-refresh bit 0x8 is set. The stored position and listener are read
 * by no binding in this class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.bsqmhistory.HitRatioGrid;

public class RecyclerBinding extends MasterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1;
    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: the root layout at 0 and the list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: nothing observable is watched, so onFieldChange has no cases and
        // always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside the 0x9 mask, so the provider is bound on the first pass.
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
            setViewModel((HitRatioGrid) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into an int parameter, so a null value here throws.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HitRatioGrid ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Only stores the value; no bit is set and no rebind is requested.
        this.mIndex = Position;
    }
    public void setListener(@Nullable DataProvider Listener) {
        this.mAdapter = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataProvider ViewModelAdapter = null;
        // A null item leaves the provider null, and that null is still passed to
        // bindRecyclerProvider.
        HitRatioGrid ViewModel = mItem;

        if ((dirtyFlags & 0x9L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.getAdapter()
                    ViewModelAdapter = ViewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.bindRecyclerProvider(this.listView, ViewModelAdapter);
        }
    }
}
