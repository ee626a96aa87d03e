package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds SicientistBoardVm and the global Theme observables to a pull-refresh board with a header,
 * a nav-bar recycler and a two-axis table. Each observable has one dirty bit. Flag 8 (0x100) means
 * a full rebind.
 */
@SuppressWarnings("unchecked")
public class FragSicientistboardBindingImpl extends SicientistBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rankCoorscrv has no binding expression. It only needs slot 7 so the base class receives
        // it.
        sViewsWithIds.put(R.id.rankCoorscrv, 7);
    }
    // views
    @NonNull
    private final android.view.View mTitleView;

    public FragSicientistboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the binding array: indices 0 to 6 hold bound views and index 7 holds
        // rankCoorscrv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragSicientistboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, one for each localFieldId handled in onFieldChange.
        super(bindingComponent, root, 7
            , (HScrollHead) bindings[4]
            , (PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            , (AppBarLayout) bindings[2]
            , (CoordinatorLayout) bindings[7]
            , (TableRecyclerView) bindings[6]
            , (RecyclerView) bindings[3]
            );
        // Clearing each tag frees the marker that was used to find the view once it has been
        // mapped.
        this.headView.setTag(null);
        this.mTitleView = (android.view.View) bindings[5];
        this.mTitleView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.appBarLayout.setTag(null);
        this.tableView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. Without it, nothing is bound until some observable
        // changes.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x100 alone makes every mask in executeBindings match,
            // because each mask includes that bit.
            this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return this.mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of each updateRegistration call in
        // executeBindings. A mismatch would set the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return this.onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return this.onChangeDList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2 :
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
            case 3 :
                return this.onChangeEList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4 :
                return this.onChangeStat((ObservableIntX) object, fieldId);
            case 5 :
                return this.onChangeBList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 6 :
                return this.onChangeCList((ObservableField<ArrayList<CellSpec>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only field id 0 marks the bit. Any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDList(ObservableField<ArrayList<CellSpec>> DList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeEList(ObservableField<ArrayList<CellSpec>> EList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBList(ObservableField<ArrayList<CellSpec>> BList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCList(ObservableField<ArrayList<CellSpec>> CList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the id for vm. Any other id is reported as unset.
        if (55 == variableId) {
            setVm((cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm vm) {
        this.viewModel = vm;
        synchronized(this) {
            // 0x80 makes every vm-dependent mask (0x1fa, 0x1ea, 0x190, 0x180) match, so all vm
            // fields are read and registered again.
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock. A change raised while binding sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm vm = this.viewModel;
        // 0x101 is themeMap (0x1) plus full rebind (0x100).
        long themeDirtyFlags = dirtyFlags & 0x101L;
        int loadViewStyle = 0;
        int headViewBgColor = 0;
        int refreshLayoutBgColor = 0;
        int recyclerViewBgColor = 0;
        int titleViewBgColor = 0;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            // Registering before reading means a later set on themeMap reaches onChangeThemeMap.
            this.updateRegistration(0, themeMap);
            HashMap<String, Integer> currentMap = null;
            if (themeMap != null) {
                currentMap = themeMap.get();
            }
            Integer style = null;
            Integer b21 = null;
            Integer b16 = null;
            Integer b18 = null;
            Integer l2 = null;
            if (currentMap != null) {
                style = currentMap.get("style");
                b21 = currentMap.get("B21");
                b16 = currentMap.get("B16");
                b18 = currentMap.get("B18");
                l2 = currentMap.get("L2");
            }
            // A missing map or key unboxes to 0, so that colour or style becomes 0.
            loadViewStyle = ViewDataBinding.safeUnbox(style);
            headViewBgColor = ViewDataBinding.safeUnbox(b21);
            refreshLayoutBgColor = ViewDataBinding.safeUnbox(b16);
            recyclerViewBgColor = ViewDataBinding.safeUnbox(b18);
            titleViewBgColor = ViewDataBinding.safeUnbox(l2);
        }

        long scaleDirtyFlags = dirtyFlags & 0x104L;
        float recyclerViewHeight = 0;
        if (scaleDirtyFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(2, uiScale);
            // Height is UI scale times the px66 dimension. For example, scale 1.5 with px66 at 66
            // px gives 99 px. With no UI_SCALE the height is 0.
            recyclerViewHeight = (uiScale != null ? uiScale.get() : 0.0F) * this.recyclerView.getResources().getDimension(R.dimen.px66);
        }

        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> vmBList = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> vmCList = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> vmDList = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> vmEList = null;
        int vmStat0 = 0;
        DataProvider vmNavBar = null;
        GoodRecyclerAdapter vmAdapter = null;
        // 0x1fa covers the four list bits, loadingState, vm and full rebind:
        // 0x2+0x8+0x10+0x20+0x40+0x80+0x100 = 0x1fa.
        if ((dirtyFlags & 0x1faL) != 0) {
                // 0x1ea is 0x1fa without loadingState (0x10), so a loading-state change alone does
                // not read the lists again.
                if ((dirtyFlags & 0x1eaL) != 0) {
                    ObservableField<ArrayList<CellSpec>> vmDListField = null;
                    ObservableField<ArrayList<CellSpec>> vmEListField = null;
                    ObservableField<ArrayList<CellSpec>> vmBListField = null;
                    ObservableField<ArrayList<CellSpec>> vmCListField = null;
                        if (vm != null) {
                            vmDListField = vm.nameColumns;
                            vmEListField = vm.valueHeaders;
                            vmBListField = vm.valueColumns;
                            vmCListField = vm.nameHeaders;
                        }
                    // Registration runs even when vm is null, in which case each slot is given a
                    // null field.
                    this.updateRegistration(1, vmDListField);
                    this.updateRegistration(3, vmEListField);
                    this.updateRegistration(5, vmBListField);
                    this.updateRegistration(6, vmCListField);
                        if (vmDListField != null) {
                            vmDList = vmDListField.get();
                        }
                        if (vmEListField != null) {
                            vmEList = vmEListField.get();
                        }
                        if (vmBListField != null) {
                            vmBList = vmBListField.get();
                        }
                        if (vmCListField != null) {
                            vmCList = vmCListField.get();
                        }
                }

                if ((dirtyFlags & 0x190L) != 0) {
                    ObservableInt vmStat = null;
                        if (vm != null) {
                            vmStat = vm.loadingState;
                        }
                    this.updateRegistration(4, vmStat);
                        if (vmStat != null) {
                            vmStat0 = vmStat.get();
                        }
                }

                // navBar and adapter are plain fields, not observables. They are read again only
                // when vm itself is set or on a full rebind.
                if ((dirtyFlags & 0x180L) != 0 && vm != null) {
                        vmNavBar = vm.navBar;
                        vmAdapter = vm.adapter;
                }
        }

        if (themeDirtyFlags != 0) {
            this.headView.setBackgroundColor(headViewBgColor);
            this.mTitleView.setBackgroundColor(titleViewBgColor);
            // loadView, refreshLayout and appBarLayout all take the B16 colour.
            this.loadView.setBackgroundColor(refreshLayoutBgColor);
            this.loadView.setStyle(loadViewStyle);
            this.refreshLayout.setBackgroundColor(refreshLayoutBgColor);
            this.appBarLayout.setBackgroundColor(refreshLayoutBgColor);
            this.recyclerView.setBackgroundColor(recyclerViewBgColor);
        }
        // These fixed settings are applied only on the full-rebind pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.headView.setRightArrowEnable(true);
            this.tableView.setHeadId(R.id.head);
            this.tableView.setLeftTriggered(false);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.refreshLayout.setStat(vmStat0);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.tableView.setAdapter(vmAdapter);
            BindingAdapters.bindRecyclerProvider(this.recyclerView, vmNavBar);
        }
        if ((dirtyFlags & 0x1eaL) != 0) {
            BindingAdapters.bindTableSpecs(this.tableView, vmCList, vmEList, vmDList, vmBList);
        }
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setScaleHeight(this.recyclerView, recyclerViewHeight);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): vm.nameColumns
        flag 2 (0x4L): Theme.UI_SCALE
        flag 3 (0x8L): vm.valueHeaders
        flag 4 (0x10L): vm.loadingState
        flag 5 (0x20L): vm.valueColumns
        flag 6 (0x40L): vm.nameHeaders
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
