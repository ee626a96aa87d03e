/*
 * Binds a market table layout's app bar, scroll view, head view and stock list to a
 * BkRankTableManager and to the shared Theme color map. Changes to observed fields and calls to
 * setViewModel set bits in a dirty mask and request a rebind. executeBindings then takes and
 * clears that mask, registers the observed fields again, and reapplies the background color, the
 * table-head lists or the adapter depending on which bits are set. invalidateAll sets only bit
 * 0x40, which every mask test includes, so the first pass refreshes everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.adapter.NegativeCellAdapter;
import cn.galvizo.level2.main.marketnew.views.NegativeHScrollHead;
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketNewScrollBinding extends MarketNegativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 theme map, 0x2 header data, 0x4 column header data, 0x8 fixed column data, 0x10
     * content data, 0x20 view model, 0x40 full refresh. The starting value of -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public MarketNewScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views from the root, and the private constructor casts them by index 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketNewScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed field slots, local ids 0 to 4, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 5,
                (AppBarLayout) bindings[1],
                (CoorScrollView) bindings[0],
                (NegativeHScrollHead) bindings[2]
                , (HScrollRecyclerView) bindings[3]);
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.headView.setTag(null);
        this.stockList.setTag(null);
        setRootTag(root);
        // Without this first invalidation the views would stay unbound until some field or the
        // view model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting instead of OR-ing is enough, because 0x40 alone passes every mask test
            // in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeTopList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2:
                return onChangeBottomList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 3:
                return onChangeFooterList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4:
                return onChangeSideList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        // fieldId 0 is the notification an ObservableField sends when its whole value is set; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopList(ObservableField<ArrayList<CellSpec>> topList, int fieldId) {
        // Slot 1 is registered with viewModel.headerData, so this flags header data (0x2) whatever
        // the name says.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomList(ObservableField<ArrayList<CellSpec>> bottomList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterList(ObservableField<ArrayList<CellSpec>> footerList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSideList(ObservableField<ArrayList<CellSpec>> sideList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this binding did not
        // take the value.
        if (52 == variableId) {
            setViewModel((BkRankTableManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BkRankTableManager viewModel) {
        // Stored before the flag is set, so the rebind that follows reads the new view model; 0x20
        // lies inside both the 0x60 and 0x7e masks.
        this.marketVm = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BkRankTableManager viewModel = marketVm;
        int themeMapB4ThemeFor = 0;
        NegativeCellAdapter viewModelAdapter = null;
        ArrayList<CellSpec> viewModelHeaderListGet = null;
        ArrayList<CellSpec> viewModelColumnHeaderListGet = null;
        ArrayList<CellSpec> viewModelFixedListGet = null;
        ArrayList<CellSpec> viewModelDataListGet = null;

        // 0x41 means a theme change or a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.colorMap;
            updateRegistration(0, themeMap);
            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;
            // A null map or a missing "B4" entry unboxes to 0, a fully transparent color.
            themeMapB4ThemeFor = safeUnbox(themeMapGet != null ? themeMapGet.get("B4") : null);
        }

        // 0x7e covers bits 0x2 through 0x40. For example, if only contentData changes the mask is
        // 0x10, which passes this test but not the 0x60 test, so all four lists are read again
        // while the adapter is left as it is.
        if ((dirtyFlags & 0x7eL) != 0) {
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.adapter;
            }
            ObservableField<ArrayList<CellSpec>> viewModelHList = null;
            ObservableField<ArrayList<CellSpec>> viewModelTopList1 = null;
            ObservableField<ArrayList<CellSpec>> viewModelFList = null;
            ObservableField<ArrayList<CellSpec>> viewModelSList = null;
            if (viewModel != null) {
                viewModelHList = viewModel.headerData;
                viewModelTopList1 = viewModel.columnHeaderData;
                viewModelFList = viewModel.fixedColumnData;
                viewModelSList = viewModel.contentData;
            }

            // With a null view model these registrations get null, which drops any listeners left
            // from the previous view model.
            updateRegistration(1, viewModelHList);
            updateRegistration(2, viewModelTopList1);
            updateRegistration(3, viewModelFList);
            updateRegistration(4, viewModelSList);

            if (viewModelHList != null) {
                viewModelHeaderListGet = viewModelHList.get();
            }
            if (viewModelTopList1 != null) {
                viewModelColumnHeaderListGet = viewModelTopList1.get();
            }
            if (viewModelFList != null) {
                viewModelFixedListGet = viewModelFList.get();
            }
            if (viewModelSList != null) {
                viewModelDataListGet = viewModelSList.get();
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.appBar.setBackgroundColor(themeMapB4ThemeFor);
            this.headView.setBackgroundColor(themeMapB4ThemeFor);
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // Any of the four lists may be null when the view model or its field has no value.
            BindingAdapters.bindShadowListTableHead(this.scrollView, viewModelFixedListGet, viewModelDataListGet, viewModelHeaderListGet, viewModelColumnHeaderListGet);
        }
        // The adapter is replaced only when the view model changes or on a full refresh, so list
        // updates alone keep the current adapter; a null view model sets a null adapter.
        if ((dirtyFlags & 0x60L) != 0) {
            this.stockList.setAdapter(viewModelAdapter);
        }
    }
}
