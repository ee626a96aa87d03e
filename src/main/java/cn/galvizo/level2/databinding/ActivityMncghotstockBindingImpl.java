package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.mncg.vm.MncgHotStockViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import app.binding.BindingAdapters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the hot-stock screen: theme colours, title, header cell specs and table adapter from
 * MncgHotStockViewModel. Dirty bits: 0x1 colour map, 0x2 scroll headers, 0x4 adapter field, 0x8
 * fixed headers, 0x10 fixed cells, 0x20 scroll cells, 0x40 view model, 0x80 full rebind.
 */
public class ActivityMncghotstockBindingImpl extends MncgHotStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The app bar has an id but no bound expression. This entry gives it slot 5 so the base
        // class still receives it.
        sViewsWithIds.put(R.id.atyRankGzAppbar, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMncghotstockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, from 0 (root) to 5 (app bar). The casts below follow this numbering.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMncghotstockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed fields, local ids 0 to 5. These must match the cases in onFieldChange and
        // the ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[5]
                , (HScrollHead) bindings[3]
                , (CoorScrollView) bindings[2]
                , (HScrollRecyclerView) bindings[4]
                , (TitleBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView.setTag(null);
        this.scrollView.setTag(null);
        this.hotStockList.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id must be the one used in updateRegistration for that field; a mismatch
        // would set the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScrollHeaders((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2 :
                return onChangeAdapter((ObservableField<GoodRecyclerAdapter>) object, fieldId);
            case 3 :
                return onChangeFixedHeaders((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4 :
                return onChangeFixedCells((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 5 :
                return onChangeScrollCells((ObservableField<ArrayList<CellSpec>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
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
    private boolean onChangeScrollHeaders(ObservableField<ArrayList<CellSpec>> scrollHeaders, int fieldId) {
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
    private boolean onChangeAdapter(ObservableField<GoodRecyclerAdapter> Adapter, int fieldId) {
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
    private boolean onChangeFixedHeaders(ObservableField<ArrayList<CellSpec>> fixedHeaders, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFixedCells(ObservableField<ArrayList<CellSpec>> fixedCells, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeScrollCells(ObservableField<ArrayList<CellSpec>> scrollCells, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((MncgHotStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MncgHotStockViewModel ViewModel) {
        // Replacing the view model sets 0x40, which is in every mask except the colour one. All of
        // its fields are then re-read and re-registered.
        this.hotStockVm = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during the pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        // hotStockVm
        MncgHotStockViewModel hotStockVm = this.hotStockVm;
        // getColorRes(ThemeMap.get().get("B6"))
        int getColorResThemeMapGetThemeB6 = 0;
        // getColorRes(ThemeMap.get().get("B4"))
        int getColorResThemeMapGetThemeB4 = 0;
        // getColorRes(ThemeMap.get().get("B16"))
        int getColorResThemeMapGetThemeB16 = 0;
        // getColorRes(ThemeMap.get().get("T8"))
        int getColorResThemeMapGetThemeT8 = 0;
        // hotStockVm.title
        String hotStockVmTitle = null;
        // hotStockVm.scrollHeaders.get()
        ArrayList<CellSpec> scrollHeadersGet = null;
        // hotStockVm.fixedHeaders.get()
        ArrayList<CellSpec> fixedHeadersGet = null;
        // hotStockVm.fixedCells.get()
        ArrayList<CellSpec> fixedCellsGet = null;
        // hotStockVm.scrollCells.get()
        ArrayList<CellSpec> scrollCellsGet = null;
        // hotStockVm.tableAdapter.get()
        GoodRecyclerAdapter AdapterGet = null;

        if ((dirtyFlags & 0x81L) != 0) {
            // read ThemeMap
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.colorMap;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
            if (ThemeMap != null) {
                ThemeMapGet = ThemeMap.get();
            }
            Integer ThemeMapGetThemeB6 = null;
            Integer ThemeMapGetThemeB4 = null;
            Integer ThemeMapGetThemeB16 = null;
            Integer ThemeMapGetThemeT8 = null;
            if (ThemeMapGet != null) {
                ThemeMapGetThemeB6 = ThemeMapGet.get("B6");
                ThemeMapGetThemeB4 = ThemeMapGet.get("B4");
                ThemeMapGetThemeB16 = ThemeMapGet.get("B16");
                ThemeMapGetThemeT8 = ThemeMapGet.get("T8");
            }
            getColorResThemeMapGetThemeB6 = safeUnbox(ThemeMapGetThemeB6);
            getColorResThemeMapGetThemeB4 = safeUnbox(ThemeMapGetThemeB4);
            getColorResThemeMapGetThemeB16 = safeUnbox(ThemeMapGetThemeB16);
            getColorResThemeMapGetThemeT8 = safeUnbox(ThemeMapGetThemeT8);
        }
        // 0xfe is every bit except the colour map, so any change tied to the view model.
        if ((dirtyFlags & 0xfeL) != 0) {
            // 0xfa = 0x80 | 0x40 | 0x20 | 0x10 | 0x8 | 0x2. A change to any one of the four cell
            // lists re-reads all four, because they are bound in one call.
            if ((dirtyFlags & 0xfaL) != 0) {
                ObservableField<ArrayList<CellSpec>> scrollHeaders = null;
                ObservableField<ArrayList<CellSpec>> fixedHeaders = null;
                ObservableField<ArrayList<CellSpec>> fixedCells = null;
                ObservableField<ArrayList<CellSpec>> scrollCells = null;
                if (hotStockVm != null) {
                    scrollHeaders = hotStockVm.scrollHeaders;
                    fixedHeaders = hotStockVm.fixedHeaders;
                    fixedCells = hotStockVm.fixedCells;
                    scrollCells = hotStockVm.scrollCells;
                }
                // With a null view model these register null. That drops the listeners on the
                // previous model's fields, so the old model no longer triggers rebinds.
                updateRegistration(1, scrollHeaders);
                updateRegistration(3, fixedHeaders);
                updateRegistration(4, fixedCells);
                updateRegistration(5, scrollCells);
                scrollHeadersGet = scrollHeaders != null ? scrollHeaders.get() : null;
                fixedHeadersGet = fixedHeaders != null ? fixedHeaders.get() : null;
                fixedCellsGet = fixedCells != null ? fixedCells.get() : null;
                scrollCellsGet = scrollCells != null ? scrollCells.get() : null;
            }
            // 0xc4 means a full rebind, a new view model, or a change to the adapter field.
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<GoodRecyclerAdapter> Adapter = null;
                if (hotStockVm != null) {
                    // read hotStockVm.tableAdapter
                    Adapter = hotStockVm.tableAdapter;
                }
                updateRegistration(2, Adapter);
                if (Adapter != null) {
                    // read Adapter.get()
                    AdapterGet = Adapter.get();
                }
            }
            // title is a plain field, not observed. It refreshes only when the view model is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && hotStockVm != null) {
                // read hotStockVm.title
                hotStockVmTitle = hotStockVm.title;
            }
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // Absent colour keys unbox to 0, which setBackgroundColor treats as fully transparent.
            this.rootLayout.setBackgroundColor(getColorResThemeMapGetThemeB16);
            this.headerView.setBackgroundColor(getColorResThemeMapGetThemeB4);
            this.titleBar.setBackgroundColor(getColorResThemeMapGetThemeB6);
            this.titleBar.setTextColor(getColorResThemeMapGetThemeT8);
        }
        if ((dirtyFlags & 0xfaL) != 0) {
            BindingAdapters.bindHeadSpecs(this.scrollView, fixedHeadersGet, scrollHeadersGet, fixedCellsGet, scrollCellsGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A null view model or an empty adapter field sets a null adapter.
            this.hotStockList.setAdapter(AdapterGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // This value is constant, so it is applied only on the first bind or after
            // invalidateAll.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.titleBar.setTitle(hotStockVmTitle);
        }
    }
    // one bit per observed field or variable; all bits set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
