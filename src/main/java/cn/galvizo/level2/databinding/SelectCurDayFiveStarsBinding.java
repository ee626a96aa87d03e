/*
 * Binds one list view model and the theme map onto a pull-to-refresh layout that holds a load
 * view, a recycler view and an empty view. setViewModel and the observable callbacks set bits in
 * mDirtyFlags. executeBindings takes the bits, re-reads the style and B2 theme entries, the
 * adapter and the two state ints as their bits require, re-registers the observables it reads, and
 * applies the values to the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class SelectCurDayFiveStarsBinding extends SelectFiveStarsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the theme map, 0x2 emptyState, 0x4 listState, 0x8 the view model and 0x10 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public SelectCurDayFiveStarsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: slot 0 is the refresh layout, which is also the root, slot 1 the load view,
        // slot 2 the recycler and slot 3 the empty view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private SelectCurDayFiveStarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: the theme map, emptyState and listState.
        super(bindingComponent, root, 3
                , (YMRootEmptyView) bindings[3], (PullRefreshLoadView) bindings[1]
                , (PullRefreshConstraintLayout) bindings[0], (RecyclerView) bindings[2]
        );
        this.emptyView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so the first pass binds every
            // view.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setViewModel((SelectCurDayFiveStarsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the theme map, 1 is emptyState and 2 is listState, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeModelFlagA((ObservableIntX) object, fieldId);
            case 2 :
                return onChangeModelFlagB((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only a whole-value change, field id 0, marks the bit and asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelFlagA(ObservableIntX ModelFlagA, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelFlagB(ObservableIntX ModelFlagB, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 reruns the adapter, emptyState and listState blocks but not the theme block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so updates that arrive mid-pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel currentViewModel = viewModel;
        ObservableIntX modelFlagB = null;
        DataProvider fiveStarsListBean = null;
        int themeStyleViewDataBindingL = 0;
        int themeB2ViewDataBindingL = 0;
        int modelFlagAGet = 0;
        int modelFlagBGet = 0;
        // 0x11 means a full refresh or a theme map change. A missing key or a null map unboxes to
        // 0.
        if ((dirtyFlags & 0x11L) != 0) {

                // read Theme.themeMap
                ObservableField<HashMap<String, Integer>> ThemeT = Theme.themeMap;
                updateRegistration(0, ThemeT);

                Integer themeStyle = null;
                Integer themeB2 = null;
                if (ThemeT != null) {
                    // read Theme.themeMap.get()
                    HashMap<String, Integer> ThemeTGet = ThemeT.get();

                    if (ThemeTGet != null) {
                        // read Theme.themeMap.get().get("style")
                        themeStyle = ThemeTGet.get("style");
                        // read Theme.themeMap.get().get("B2")
                        themeB2 = ThemeTGet.get("B2");
                    }
                }

                themeStyleViewDataBindingL = ViewDataBinding.safeUnbox(themeStyle);
                themeB2ViewDataBindingL = ViewDataBinding.safeUnbox(themeB2);
        }
        // 0x1e means a full refresh, a new view model, or either state change.
        if ((dirtyFlags & 0x1eL) != 0) {

            // adapter is a plain field, so it is re-read only under 0x18 (a full refresh or a new
            // view model) and not on state changes.
            if ((dirtyFlags & 0x18L) != 0 && currentViewModel != null) {
                // read viewModel.listProvider
                fiveStarsListBean = currentViewModel.adapter;
            }
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableInt modelFlagA = null;
                        if (currentViewModel != null) {
                            // read viewModel.emptyStat
                            modelFlagA = currentViewModel.emptyState;
                        }
                        // With a null view model, this clears slot 1 and the empty view receives
                        // state 0.
                        updateRegistration(1, modelFlagA);

                        if (modelFlagA != null) {
                            // read viewModel.emptyStat.get()
                            modelFlagAGet = modelFlagA.get();
                        }
                }
                // 0x1c means a full refresh, a new view model or a listState change, and listState
                // is registered in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (currentViewModel != null) {
                            // read viewModel.pullStat
                            modelFlagB = currentViewModel.listState;
                        }
                        updateRegistration(2, modelFlagB);

                        if (modelFlagB != null) {
                            // read viewModel.pullStat.get()
                            modelFlagBGet = modelFlagB.get();
                        }
                }
        }
        // Each view is updated only under the mask that computed its value, so a listState change
        // alone touches only refreshLayout.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyView.setStat(modelFlagAGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.loadView.setStyle(themeStyleViewDataBindingL);
            this.loadView.setBackgroundColor(themeB2ViewDataBindingL);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.refreshLayout.setStat(modelFlagBGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, fiveStarsListBean);
        }
    }

    // flag mapping
    //         flag 0 (0x1L): Theme.themeMap
    //         flag 1 (0x2L): viewModel.emptyStat
    //         flag 2 (0x4L): viewModel.pullStat
    //         flag 3 (0x8L): viewModel
    //         flag 4 (0x10L): null
}
