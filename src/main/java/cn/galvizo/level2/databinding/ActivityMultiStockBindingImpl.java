package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.multistock.vm.MultiStockVM;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.StatPaddingView;

import java.util.HashMap;

/**
 * Binds the multi-stock screen, with theme colors from Theme.t and the tab adapter from the view
 * model. Dirty bits: 1 = theme map, 2 = view model, 4 = full rebind.
 */
public class ActivityMultiStockBindingImpl extends MultiStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set. The constructor's invalidateAll then replaces this with 4, which every
     * mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ActivityMultiStockBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots. Indices into the returned array are the bindings[]
        // indices used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 means the whole observable value changed. Any other id is ignored and reported as
     * unhandled.
     */
    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> t, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 on its own is enough, because masks 5, 6 and 4 all contain it, so the next
            // pass rebinds everything.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 52:
                setViewModel((MultiStockVM) variable);
                return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MultiStockVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int t12Color;
        DataProvider viewModelTabAdapter;
        int t8Color;
        int t3Color;
        int bg_sp_mutistock_tab;
        int bg_b6;
        int bg_b2;
        synchronized (this) {
            // Flags are read and cleared under the same lock. A change that arrives mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MultiStockVM viewModel = this.viewModel;
        if ((5L & dirtyFlags) != 0L) {

            android.databinding.ObservableField<HashMap<String, Integer>> theme = cn.galvizo.level2.util.Theme.t;
            // Registers the listener as local field 0, which onFieldChange routes to
            // onThemeChanged. Doing it on every theme pass keeps it attached to the current
            // Theme.t.
            this.updateRegistration(0, theme);

            HashMap<String, Integer> themeT = theme != null ? theme.get() : null;
            // safeUnbox turns a missing key or a null map into 0, so an absent theme entry yields
            // color 0.
            bg_b6 = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B6") : null);
            bg_b2 = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B2") : null);
            t12Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T12") : null);
            t8Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T8") : null);
            t3Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T3") : null);
            bg_sp_mutistock_tab = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("sp_mutistock_tab_bg") : null);
        } else {
            // These zeros never reach a view, because the same mask guards the writes below.
            bg_b6 = 0;
            bg_b2 = 0;
            t12Color = 0;
            t8Color = 0;
            t3Color = 0;
            bg_sp_mutistock_tab = 0;
        }
        if ((dirtyFlags & 6L) != 0L && viewModel != null) {
            viewModelTabAdapter = viewModel.tabAdapter;
        } else {
            // With no view model, the grid receives a null adapter provider whenever bit 2 or 4 is
            // set.
            viewModelTabAdapter = null;
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.rootLayout.setBackgroundColor(bg_b2);
            BindingAdapters.setBackgroundRes(this.gridView, bg_sp_mutistock_tab);
            this.titleBar.setBackgroundColor(bg_b6);
            this.titleBar.setTextColor(t8Color);
            this.tabOne.setTextColor(t3Color);
            this.tabTwo.setTextColor(t12Color);
        }
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.bindAdapterProvider(this.gridView, viewModelTabAdapter);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Runs only on a full rebind. Setting the view model or changing the theme does not
            // repeat it.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    /**
     * 1 is the count of observable local fields, which here is only the theme.
     */
    private ActivityMultiStockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                , (StatPaddingView) bindings[5]
                , (TitleBar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ViewPager) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the lookup tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.gridView = (GridView) bindings[3];
        this.gridView.setTag(null);
        this.titleBar.setTag(null);
        this.tabOne.setTag(null);
        this.tabTwo.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final GridView gridView;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions, so mapBindings finds them by id and
        // places them at slots 5 and 6.
        sViewsWithIds.put(R.id.statusPadding, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
}
