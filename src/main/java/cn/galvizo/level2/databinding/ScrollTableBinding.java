/*
 * Binds a pull-to-refresh table screen to a CCJLSubVM and to the shared Theme palette. The view
 * model supplies the table adapter, a loading state for the refresh layout and a data state for
 * the empty view, while the palette colors the load view, header and divider. Bits 0x1 (palette),
 * 0x2 (loading state), 0x4 (data state), 0x8 (view model) and 0x10 (full invalidation) let
 * executeBindings update only what changed. The fixed table and header settings are applied only
 * on full invalidation. The view model's observables are registered again on each pass that reads
 * them, so a new view model moves the listeners to its own state objects.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableDataSource;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.master.vm.CCJLSubVM;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class ScrollTableBinding extends CCJLSubBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private  long dirtyFlags = -1L;

    public ScrollTableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped, in the index order the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ScrollTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the palette, 1 for the loading state and 2 for the data
        // state.
        super(bindingComponent, root, 3
            , (YMRootEmptyView) bindings[5]
            , (TableRecyclerView) bindings[4]
            , (PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            , (HScrollHead) bindings[2]
            , (View) bindings[3]
            );
        this.emptyView.setTag(null);
        this.tableView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.headerView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a full invalidation redoes all
            // bindings, including the fixed table settings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setViewModel((CCJLSubVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CCJLSubVM ViewModel) {
        // Marks 0x8, which lies inside 0x1a, 0x18 and 0x1c, so the adapter and both states are
        // read again from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the loading state and slot 2 the data state, as registered in
        // executeBindings, whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeBodyStat((ObservableIntX) object, fieldId);
            case 2 :
                return onChangeHeadStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Object, int fieldId) {
        // fieldId 0 means the whole palette object changed; the true result asks the base class
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyStat(ObservableIntX Object, int fieldId) {
        // Marks 0x2, which only the 0x1a mask tests, so just the refresh layout's state is
        // updated.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadStat(ObservableIntX Object, int fieldId) {
        // Marks 0x4, which only the 0x1c mask tests, so just the empty view's state is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CCJLSubVM viewModel = this.mViewModel;
        int headStatGet = 0;
        java.util.HashMap<String, Integer> themeColorsJavaUtilHashMapString = null;
        int viewModelLoadingStateGet = 0;
        int themeColorsB4 = 0;
        int themeColorsStyle = 0;
        int themeColorsB2 = 0;
        int themeColorsL2 = 0;
        TableDataSource viewModelAdapter = null;
        ObservableIntX viewModelDataState = null;
        ObservableInt viewModelLoadingState = null;
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            // The "style" entry is passed to loadView.setStyle as an int; missing keys or a
            // missing map unbox to 0.
            themeColorsB4 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("B4") : null);
            themeColorsStyle = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("style") : null);
            themeColorsB2 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("B2") : null);
            themeColorsL2 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("L2") : null);
        }
        // 0x1a is full invalidation, a new view model or a loading-state change; with no view
        // model, null is registered in slot 1 and the state passed on stays 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            if(viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState =                 viewModel.getLoadingState();
            }
            updateRegistration(1, viewModelLoadingState);
            if(viewModelLoadingState != null) {
                // read viewModel.loadingState.get()
                viewModelLoadingStateGet =                 viewModelLoadingState.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if(viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter =                 viewModel.getAdapter();
            }
        }
        // Example: a data-state change alone sets 0x4, which passes 0x1c but not 0x1a or 0x18, so
        // only emptyView.setStat runs.
        if ((dirtyFlags & 0x1cL) != 0) {
            if(viewModel != null) {
                // read viewModel.dataState
                viewModelDataState =                 viewModel.getDataState();
            }
            updateRegistration(2, viewModelDataState);
            if(viewModelDataState != null) {
                // read viewModel.dataState.get()
                headStatGet =                 viewModelDataState.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ((YMRootEmptyView) this.emptyView).setStat(headStatGet);
        }
        // Runs only on full invalidation, so setViewModel does not repeat it; the table is tied to
        // its header through the scrollHead id.
        if ((dirtyFlags & 0x10L) != 0) {
            ((TableRecyclerView) this.tableView).setHScrollable(false);
            ((TableRecyclerView) this.tableView).setHeadId(R.id.scrollHead);
            ((HScrollHead) this.headerView).setSortable(false);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null view model passes a null adapter.
            BindingAdapters.bindTableConfig(this.tableView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ((PullRefreshLoadView) this.loadView).setBackgroundColor(themeColorsB2);
            ((PullRefreshLoadView) this.loadView).setStyle(themeColorsStyle);
            ((HScrollHead) this.headerView).setBackgroundColor(themeColorsB4);
            this.divider.setBackgroundColor(themeColorsL2);
        }
        // The refresh layout follows the loading state, defaulting to 0 when the view model or its
        // state is missing.
        if ((dirtyFlags & 0x1aL) != 0) {
            ((PullRefreshConstraintLayout) this.refreshLayout).setStat(viewModelLoadingStateGet);
        }
    }
}
