package cn.galvizo.level2.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.ScrollProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyCapitalViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the capital view model to a pull-refresh layout, a load view, an HScrollRecyclerView and
 * an HLScrollView. Slot 0 observes Theme.colors and slot 1 the view model's loadState.
 */
public class FragSouthlycapitalBindingImpl extends SouthlyCapitalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public FragSouthlycapitalBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private FragSouthlycapitalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast on each mapped slot runs at construction, so a view of another type in that
        // slot throws ClassCastException here.
        super(bindingComponent, root, 2
            , (PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            , (HScrollRecyclerView) bindings[3]
            , (HLScrollView) bindings[2]
            );
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.scrollRecycler.setTag(null);
        this.scrollView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only id 52 is handled, and other ids return false. A value that is not a
        // SouthlyCapitalViewModel throws ClassCastException. A null value is accepted and binds
        // nulls on the next pass.
        if (52 == variableId) {
            setSouthlyViewModel((SouthlyCapitalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSouthlyViewModel(@Nullable SouthlyCapitalViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        // fieldId 0 is the whole-value change reported by set(). Other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<CellSpec> headerCells = null;
        ArrayList<CellSpec> columnCells = null;
        ScrollProvider adapterWrapper = null;
        SouthlyCapitalViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<HashMap<String, Integer>> themeColors = null;
        HashMap<String, Integer> themeColorsThemeColorsValue = null;
        ObservableInt stat = null;
        int statValue = 0;
        int themeColorsB16ThemeColorsStyle = 0;
        int themeColorsB16 = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                    // read Theme.colors
                    themeColors = Theme.colors;
            updateRegistration(0, themeColors);


            // safeUnbox turns a missing "B16" or "style" entry, or a null map, into 0. That gives
            // both backgrounds color 0 and the load view style 0.
            if ((dirtyFlags & 0x9L) != 0) {
                // read Theme.colors.get()
                themeColorsThemeColorsValue = themeColors != null ? themeColors.get() : null;


                    // read Theme.colors.get()["B16"]
                    themeColorsB16 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("B16") : null);
                    // read Theme.colors.get()["style"]
                    themeColorsB16ThemeColorsStyle = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("style") : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Header cells, column cells and the adapter wrapper are read only for a new view
            // model or a full rebind (0xc). Replacing them inside the same model takes effect only
            // after the view model is set again or invalidateAll runs.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerCells
                    headerCells = viewModel.headerCells;
                    // read viewModel.adapterWrapper
                    adapterWrapper = viewModel.adapterWrapper;
                    // read viewModel.columnCells
                    columnCells = viewModel.columnCells;
                }
            }
            // loadState is read again whenever any 0xe bit is set, so slot 1 tracks the current
            // model's field. A null model or field leaves statValue at 0.
            if (viewModel != null) {
                stat = viewModel.loadState;
            }
            updateRegistration(1, stat);


            if (stat != null) {
                statValue = stat.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            this.loadView.setBackgroundColor(themeColorsB16);
            this.loadView.setStyle(themeColorsB16ThemeColorsStyle);
            this.refreshLayout.setBackgroundColor(themeColorsB16);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.refreshLayout.setStat(statValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindScrollProvider(this.scrollRecycler, adapterWrapper);
            BindingAdapters.bindSpecs(this.scrollView, headerCells, columnCells);
        }
        // Bit 0x8 is set only by the initial all-ones value and by invalidateAll, including the
        // call in the constructor. Scrolling is therefore turned off once per full rebind, not on
        // every view model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.scrollView.setScrollEnable(false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
