/*
 * Wires a PeriodFilter's period provider into one RecyclerView through Android data binding.
 * setVariable routes id 52 to setFiveStarsViewModel, which stores the model, marks bit 1 and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the lock and hands
 * the provider to BindingAdapters.bindRecyclerProvider. The constructor calls invalidateAll, so
 * the first pass is a full bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.vm.PeriodFilter;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

/**
 * Binds a single RecyclerView to the period adapter of a PeriodFilter. Dirty bits: 1 view model, 2
 * full rebind. No observable fields are watched.
 */
public class FivestarperiodPopwinBindingImpl extends RecyclerPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows it to the
     * full-rebind bit 2.
     */
    private long mDirtyFlags = -1L;

    public FivestarperiodPopwinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and slot 0 is the root RecyclerView cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FivestarperiodPopwinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (RecyclerView)bindings[0]);
        this.recycler.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are replaced by bit 2, which the
            // mask 3 in executeBindings still covers.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(52 == variableId) {
            this.setFiveStarsViewModel((PeriodFilter)variable);
        } else {
            // Any other id returns false, so the caller can tell this binding did not take the
            // variable.
            variableSet = false;
        }

        return variableSet;
    }

    public void setFiveStarsViewModel(@Nullable PeriodFilter FiveStarsViewModel) {
        this.viewModel = FiveStarsViewModel;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass sees the new model.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter that runs during binding
        // marks fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PeriodFilter FiveStarsViewModel = this.viewModel;
        DataProvider periodAdapter = null;
        long l1 = dirtyFlags & 3L;
        // 3 = 2 | 1. Without a view model, a null provider is still passed to
        // bindRecyclerProvider.
        if(l1 != 0L && FiveStarsViewModel != null) {
            periodAdapter = FiveStarsViewModel.periodAdapter;
        }

        if(l1 != 0L) {
            BindingAdapters.bindRecyclerProvider(this.recycler, periodAdapter);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
