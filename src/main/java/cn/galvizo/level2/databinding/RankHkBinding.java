/*
 * Binds a market ranking screen to a HongKongViewModel and to the shared Theme.themeMap and
 * Theme.UI_SCALE observables. The screen has an app bar, a table list with a scroll head, a
 * RecyclerView, two grids, a load view and a pull-to-refresh layout. Eight observable slots feed
 * onFieldChange, whose handlers each set one dirty bit between 0x1 and 0x80. setViewModel sets
 * 0x100 and invalidateAll sets 0x200. executeBindings takes and clears the bits, reads only the
 * inputs whose bits are set, then pushes each group of values to its views. Every mask it tests
 * includes 0x200.
 */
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
import cn.galvizo.level2.main.marketnew.vm.HongKongViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

public class RankHkBinding extends HongKongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The coordinator layout has only an id, so it is mapped into slot 9 and handed to the
        // base class.
        sViewsWithIds.put(R.id.rankCoorscrv, 9);
    }

    /**
     * Held only in this class rather than the base class; it receives the theme's L2 background.
     */
    @NonNull
    private final View headerView;
    private long mDirtyFlags = -1;

    public RankHkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 to 9, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                10, sIncludes, sViewsWithIds));
    }

    private RankHkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots, 0 through 7, that onFieldChange dispatches.
        super(bindingComponent, root, 8
                , (AppBarLayout) bindings[2]
                , (TableRecyclerView) bindings[8]
                , (RecyclerView) bindings[5]
                , (NsGridView) bindings[3]
                , (NsGridView) bindings[4]
                , (PullRefreshLoadView) bindings[1]
                , (PullRefreshConstraintLayout) bindings[0]
                , (CoordinatorLayout) bindings[9]
                , (HScrollHead) bindings[6]
        );
        appBar.setTag(null);
        tableList.setTag(null);
        recyclerView.setTag(null);
        headerView = (View) bindings[7];
        headerView.setTag(null);
        gridOne.setTag(null);
        gridTwo.setTag(null);
        loadView.setTag(null);
        refreshLayout.setTag(null);
        scrollHead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone selects every update block, so a single bit forces a full rebind.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is handled; any other id returns false.
        if (52 == variableId) {
            setViewModel((HongKongViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so changes made during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HongKongViewModel viewModel = this.viewModel;
        // Mask 0x201 means the theme map changed or a full refresh is due.
        long themeDirtyFlags = 0x201L & dirtyFlags;
        int themeStyle;
        int themeB21;
        int themeB16;
        int themeB18;
        int themeL2;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            // Slot 0 tracks the shared theme map, and onChangeThemeMap turns its changes into bit
            // 0x1.
            updateRegistration(0, themeMap);
            HashMap<String, Integer> themeMapGet;
            if (themeMap != null) {
                themeMapGet = themeMap.get();
            } else {
                themeMapGet = null;
            }
            Integer themeMapStyle;
            Integer themeMapB21;
            Integer themeMapB16;
            Integer themeMapB18;
            Integer themeMapL2;
            if (themeMapGet != null) {
                themeMapStyle = themeMapGet.get("style");
                themeMapB21 = themeMapGet.get("B21");
                themeMapB16 = themeMapGet.get("B16");
                themeMapB18 = themeMapGet.get("B18");
                themeMapL2 = themeMapGet.get("L2");
            } else {
                themeMapL2 = null;
                themeMapStyle = null;
                themeMapB21 = null;
                themeMapB16 = null;
                themeMapB18 = null;
            }
            // A null map or a missing key becomes 0 through safeUnbox, so the views then get
            // colour 0 and style 0.
            themeStyle = safeUnbox(themeMapStyle);
            themeB21 = safeUnbox(themeMapB21);
            themeB16 = safeUnbox(themeMapB16);
            themeB18 = safeUnbox(themeMapB18);
            themeL2 = safeUnbox(themeMapL2);
        } else {
            themeL2 = 0;
            themeStyle = 0;
            themeB21 = 0;
            themeB16 = 0;
            themeB18 = 0;
        }
        // Mask 0x204 means the UI scale changed (slot 2) or a full refresh is due.
        long scaleDirtyFlags = 0x204L & dirtyFlags;
        float uiScaleCompatRecyclerViewResourcesGetDimension;
        if (scaleDirtyFlags != 0) {
            ObservableFloat uiScaleCompat = Theme.UI_SCALE;
            updateRegistration(2, uiScaleCompat);
            // The height is the UI scale times R.dimen.px66. For example, 1.5 times a dimension of
            // 100px gives 150. A null scale gives 0.
            uiScaleCompatRecyclerViewResourcesGetDimension = (uiScaleCompat != null ? uiScaleCompat.get() : 0.0f)
                    * recyclerView.getResources().getDimension(R.dimen.px66);
        } else {
            uiScaleCompatRecyclerViewResourcesGetDimension = 0.0f;
        }
        ArrayList<CellSpec> viewModelDataRowColumnsGet;
        ArrayList<CellSpec> viewModelDataHeaderColumnsGet;
        ArrayList<CellSpec> viewModelRowColumnsGet;
        DataProvider viewModelTongAdapter;
        DataProvider viewModelIndexAdapter;
        int viewModelLoadingStateGet;
        DataProvider viewModelRankTopAdapter;
        GoodRecyclerAdapter viewModelRankDataGet;
        ArrayList<CellSpec> viewModelHeaderColumnsGet;
        // 0x3fa is every view-model bit plus 0x100 and 0x200. If none is set, all view-model
        // values stay null or 0 and their blocks below are skipped anyway.
        if ((dirtyFlags & 0x3faL) != 0) {
            // The three adapters are plain fields, not observables, so they are re-read only when
            // the view model is replaced or on a full refresh. Reassigning them on the same view
            // model shows nothing until setViewModel runs again.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelIndexAdapter = viewModel.indexAdapter;
                viewModelRankTopAdapter = viewModel.rankTopAdapter;
                viewModelTongAdapter = viewModel.tongAdapter;
            } else {
                viewModelRankTopAdapter = null;
                viewModelTongAdapter = null;
                viewModelIndexAdapter = null;
            }
            // 0x3e2 covers any of the four column lists, the view model or a full refresh. All
            // four lists are read together because bindTableSpecs takes them in a single call.
            if ((dirtyFlags & 0x3e2L) != 0) {
                ObservableField<ArrayList<CellSpec>> viewModelDataHeaderColumns;
                ObservableField<ArrayList<CellSpec>> viewModelRowColumns;
                ObservableField<ArrayList<CellSpec>> viewModelDataRowColumns;
                ObservableField<ArrayList<CellSpec>> viewModelHeaderColumns;
                if (viewModel != null) {
                    viewModelRowColumns = viewModel.rowColumns;
                    viewModelDataRowColumns = viewModel.dataRowColumns;
                    viewModelHeaderColumns = viewModel.headerColumns;
                    viewModelDataHeaderColumns = viewModel.dataHeaderColumns;
                } else {
                    viewModelRowColumns = null;
                    viewModelDataRowColumns = null;
                    viewModelDataHeaderColumns = null;
                    viewModelHeaderColumns = null;
                }
                // Slots 1, 5, 6 and 7 are pointed at the current view model's column fields.
                // Passing null drops the listener left from an earlier view model.
                updateRegistration(1, viewModelRowColumns);
                updateRegistration(5, viewModelDataRowColumns);
                updateRegistration(6, viewModelHeaderColumns);
                updateRegistration(7, viewModelDataHeaderColumns);
                if (viewModelRowColumns != null) {
                    viewModelRowColumnsGet = viewModelRowColumns.get();
                } else {
                    viewModelRowColumnsGet = null;
                }
                viewModelDataRowColumnsGet = viewModelDataRowColumns != null ? viewModelDataRowColumns.get() : null;
                if (viewModelHeaderColumns != null) {
                    viewModelHeaderColumnsGet = viewModelHeaderColumns.get();
                } else {
                    viewModelHeaderColumnsGet = null;
                }
                viewModelDataHeaderColumnsGet = viewModelDataHeaderColumns != null ? viewModelDataHeaderColumns.get() : null;
            } else {
                viewModelRowColumnsGet = null;
                viewModelDataRowColumnsGet = null;
                viewModelDataHeaderColumnsGet = null;
                viewModelHeaderColumnsGet = null;
            }
            // Mask 0x308 means the loading state changed (slot 3), the view model was replaced, or
            // a full refresh is due. A missing view model or field yields state 0.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableInt viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.loadingState;
                } else {
                    viewModelLoadingState = null;
                }
                updateRegistration(3, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateGet = viewModelLoadingState.get();
                } else {
                    viewModelLoadingStateGet = 0;
                }
            } else {
                viewModelLoadingStateGet = 0;
            }
            // Mask 0x310 means rankData changed (slot 4), the view model was replaced, or a full
            // refresh is due.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<GoodRecyclerAdapter> viewModelRankData;
                if (viewModel != null) {
                    viewModelRankData = viewModel.rankData;
                } else {
                    viewModelRankData = null;
                }
                updateRegistration(4, viewModelRankData);
                if (viewModelRankData != null) {
                    viewModelRankDataGet = viewModelRankData.get();
                } else {
                    viewModelRankDataGet = null;
                }
            } else {
                viewModelRankDataGet = null;
            }
        } else {
            viewModelHeaderColumnsGet = null;
            viewModelRankTopAdapter = null;
            viewModelDataRowColumnsGet = null;
            viewModelDataHeaderColumnsGet = null;
            viewModelRankDataGet = null;
            viewModelRowColumnsGet = null;
            viewModelLoadingStateGet = 0;
            viewModelIndexAdapter = null;
            viewModelTongAdapter = null;
        }
        if (themeDirtyFlags != 0) {
            // B16 colours the app bar, both grids, the load view and the refresh layout. B18
            // colours the list, L2 the header view and B21 the scroll head.
            this.appBar.setBackgroundColor(themeB16);
            this.recyclerView.setBackgroundColor(themeB18);
            this.headerView.setBackgroundColor(themeL2);
            this.gridOne.setBackgroundColor(themeB16);
            this.gridTwo.setBackgroundColor(themeB16);
            this.loadView.setBackgroundColor(themeB16);
            this.loadView.setStyle(themeStyle);
            this.refreshLayout.setBackgroundColor(themeB16);
            this.scrollHead.setBackgroundColor(themeB21);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // A null adapter is passed through when the view model or its rankData is null.
            this.tableList.setAdapter(viewModelRankDataGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // These table settings are constants, so they are applied only on a full refresh.
            this.tableList.setHeadId(R.id.rankHead);
            this.tableList.setLeftTriggered(false);
            this.scrollHead.setRightArrowEnable(true);
        }
        if ((dirtyFlags & 0x3e2L) != 0) {
            BindingAdapters.bindTableSpecs(this.tableList, viewModelHeaderColumnsGet, viewModelDataHeaderColumnsGet, viewModelRowColumnsGet, viewModelDataRowColumnsGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Null adapters are passed through when no view model is set.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelRankTopAdapter);
            BindingAdapters.bindAdapterProvider(this.gridOne, viewModelIndexAdapter);
            BindingAdapters.bindAdapterProvider(this.gridTwo, viewModelTongAdapter);
        }
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setScaleHeight(this.recyclerView, uiScaleCompatRecyclerViewResourcesGetDimension);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The refresh layout gets the loading state, or 0 when none is available.
            this.refreshLayout.setStat(viewModelLoadingStateGet);
        }
    }

    public void setViewModel(@Nullable HongKongViewModel ViewModel) {
        // Stores the model in the base-class field, marks bit 0x100, notifies variable 52 and
        // schedules a rebind. All model-derived views are re-read on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Each onChange handler marks its own bit only for field id 0, the id sent when the whole
        // observable value changes; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScaleCompat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRankData(ObservableField<GoodRecyclerAdapter> ViewModelRankData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderColumns(ObservableField<ArrayList<CellSpec>> ViewModelHeaderColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDataHeaderColumns(ObservableField<ArrayList<CellSpec>> ViewModelDataHeaderColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDataRowColumns(ObservableField<ArrayList<CellSpec>> ViewModelDataRowColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRowColumns(ObservableField<ArrayList<CellSpec>> ViewModelRowColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(ObservableIntX ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. Unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelRowColumns((ObservableField) object, fieldId);
            case 2 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingState((ObservableIntX) object, fieldId);
            case 4 :
                return onChangeViewModelRankData((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelDataRowColumns((ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelHeaderColumns((ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelDataHeaderColumns((ObservableField) object, fieldId);
        }
        return false;
    }
}
