package cn.galvizo.level2.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.XXViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

/**
 * Binds the view model's adapter, two status values and the shared theme colors onto the list
 * layout. mDirtyFlags uses bits 0-4 as listed in the flag mapping at the end of the class.
 */
public class XxFragBindingImpl extends XXListBinding    {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public XxFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views. mapBindings fills bindings[0..3], and the
        // constructor below casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XxFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, matching updateRegistration ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (YMRootEmptyView) bindings[3]
            , (PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        this.emptyView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // mDirtyFlags already starts at -1, so hasPendingBindings is true before this call.
        // invalidateAll then narrows it to bit 4 and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is part of every mask tested in executeBindings (0x11, 0x1e, 0x18, 0x1a,
                // 0x1c), so setting only this bit forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Only this id is accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not set.
        if (55 == variableId) {

            setViewModel((cn.galvizo.level2.main.master.vm.XXViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.main.master.vm.XXViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 drives the adapter, statState and refreshStatStat reads. Because of this,
            // swapping the view model re-reads all three.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeStatA((ObservableIntX) object, fieldId);
            case 2 :
                return onChangeStatB((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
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
    private boolean onChangeStatA(ObservableIntX StatA, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatB(ObservableIntX StatB, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // sets new bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeMapGetStaticColor6 = 0;
        int themeMapGetStaticColor1 = 0;
        cn.galvizo.level2.main.master.vm.XXViewModel viewModel = this.viewModel;
        int viewModelStatStateInt = 0;
        int viewModelRefreshStatStatInt = 0;
        int themeMapGetStaticColor8 = 0;
        DataProvider viewModelAdapter = null;
        ObservableInt viewModelStatState = null;
        java.util.HashMap<String, Integer> ThemeMapMap = null;
        java.lang.Integer realThemeMapeqCONSTANTS0 = null;
        java.lang.Integer realThemeMapeqCONSTANTS1 = null;
        java.lang.Integer realThemeMapeqCONSTANTS2 = null;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        ObservableIntX viewModelRefreshStatStat = null;

        if ((dirtyFlags & 0x11L) != 0) {



                    // read Theme.t
                    ThemeMap = Theme.t;
                // Registering slot 0 routes later Theme.t changes to onChangeThemeMap, which sets
                // bit 0.
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.t.get()
                    ThemeMapMap = ThemeMap.get();
                }


                if (ThemeMapMap != null) {
                    // read Theme.t.get()["style"]
                    realThemeMapeqCONSTANTS0 = ThemeMapMap.get("style");
                    // read Theme.t.get()["B1"]
                    realThemeMapeqCONSTANTS1 = ThemeMapMap.get("B1");
                    // read Theme.t.get()["B2"]
                    realThemeMapeqCONSTANTS2 = ThemeMapMap.get("B2");
                }

            // safeUnbox turns a missing key or a null map into 0. The view then gets color 0,
            // which is fully transparent.
            themeMapGetStaticColor8 =ViewDataBinding.safeUnbox(realThemeMapeqCONSTANTS0);
            themeMapGetStaticColor1 =ViewDataBinding.safeUnbox(realThemeMapeqCONSTANTS1);
            themeMapGetStaticColor6 =ViewDataBinding.safeUnbox(realThemeMapeqCONSTANTS2);
        }
        // 0x1e is the union of the three view model masks below. It skips all view model reads
        // when only the theme changed.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }

            // 0x1a is bit 4, bit 3 or bit 1. This covers a full rebind, a new view model, or a
            // statState change.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.statState
                        viewModelStatState = viewModel.emptyState;
                    }
                // This runs even when viewModel is null. Registering null drops the listener on
                // the previous statState.
                updateRegistration(1, viewModelStatState);


                if (viewModelStatState != null) {
                    // read viewModel.statState.get()
                    viewModelStatStateInt = viewModelStatState.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.refreshStatStat
                        viewModelRefreshStatStat = viewModel.refreshState;
                    }
                // This runs even when viewModel is null. Registering null drops the listener on
                // the previous refreshStatStat.
                updateRegistration(2, viewModelRefreshStatStat);


                if (viewModelRefreshStatStat != null) {
                    // read viewModel.refreshStatStat.get()
                    viewModelRefreshStatStatInt = viewModelRefreshStatStat.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setStat(viewModelStatStateInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // loadView and refreshLayout both take the "B2" color. The list takes "B1".
            this.loadView.setBackgroundColor(themeMapGetStaticColor6);
            this.loadView.setStyle(themeMapGetStaticColor8);
            this.refreshLayout.setBackgroundColor(themeMapGetStaticColor6);
            this.listView.setBackgroundColor(themeMapGetStaticColor1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.refreshLayout.setStat(viewModelRefreshStatStatInt);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // This runs only on a full rebind or a view model swap, not when either status value
            // changes.
            BindingAdapters.bindRecyclerProvider(this.listView, viewModelAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): viewModel.statState
        flag 2 (0x4L): viewModel.refreshStatStat
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
