package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.ScrollProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.CompatViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds a two-part scrolling table. Name cells and value cells go to the horizontal scroll view,
 * the adapter goes to the recycler view, and the root background takes theme color B16.
 */
public class FragCompatpriceBindingImpl extends CompatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 theme colors, 0x2 view model, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public FragCompatpriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views are mapped: the root at 0, the HLScrollView at 1 and the HScrollRecyclerView at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragCompatpriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The 1 is the number of observed fields. Only Theme.colorMap is registered, as local id
        // 0.
        super(bindingComponent, root, 1,
                (HLScrollView) bindings[1]
                ,(HScrollRecyclerView) bindings[2]);

        this.scrollView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4, which falls in both masks, so the next pass
            // rebinds all views.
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
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.marketnew.newsbvm.CompatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CompatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompatViewModel viewModel = this.viewModel;
        // The background is recomputed on a theme change (0x1) or on the initial pass (0x4). A
        // missing B16 key gives color 0.
        long themeFlags = dirtyFlags & 0x5L;
        ArrayList<CellSpec> viewModelNameCells = null;
        int androidDatabindingSafeUnboxViewModelColorMB1;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> viewModelMapValue;
            if (themeColorMap != null) {
                viewModelMapValue = themeColorMap.get();
            } else {
                viewModelMapValue = null;
            }
            androidDatabindingSafeUnboxViewModelColorMB1 = ViewDataBinding.safeUnbox(viewModelMapValue != null ? viewModelMapValue.get("B16") : null);
        } else {
            androidDatabindingSafeUnboxViewModelColorMB1 = 0;
        }
        // The cells and adapter are read once per pass. Later changes to these view model fields
        // show only after setViewModel or invalidateAll.
        long viewModelFlags = dirtyFlags & 0x6L;
        ScrollProvider viewModelAdapter;
        ArrayList<CellSpec> viewModelValueCells;
        // A null view model binds null cells and a null adapter to both views.
        if (viewModelFlags != 0 && viewModel != null) {
            viewModelNameCells = viewModel.nameCells;
            viewModelAdapter = viewModel.adapter;
            viewModelValueCells = viewModel.valueCells;
        } else {
            viewModelValueCells = null;
            viewModelAdapter = null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Scrolling is turned off on every pass triggered by invalidateAll.
            this.scrollView.setScrollEnable(false);
        }
        if (viewModelFlags != 0) {
            BindingAdapters.bindSpecs(this.scrollView, viewModelNameCells, viewModelValueCells);
            BindingAdapters.bindScrollProvider(this.recyclerView, viewModelAdapter);
        }
        if (themeFlags != 0) {
            this.mboundView0.setBackgroundColor(androidDatabindingSafeUnboxViewModelColorMB1);
        }
    }
}
