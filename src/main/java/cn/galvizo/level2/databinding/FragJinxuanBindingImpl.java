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
import cn.galvizo.level2.main.marketnew.newsbvm.JinXuanViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dirty bits: 0x1 theme colour map, 0x2 view model, 0x4 full rebind.
 */
public class FragJinxuanBindingImpl extends JinXuanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds=null;

    @NonNull
    private final ConstraintLayout rootLayout;

    public FragJinxuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragJinxuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, local id 0, which is the theme colour map.
        super(bindingComponent, root, 1
            , (HLScrollView) bindings[1]
            , (HScrollRecyclerView) bindings[2]
            );
        this.jSVHead.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.jRVBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x4 alone runs every block in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 52 is accepted and routed to setModel. Other ids return false.
            if (52 == variableId) {
                setModel((JinXuanViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable JinXuanViewModel model) {
        this.mViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ArrayList<CellSpec> viewModelHeadCells = null;
        HashMap<String, Integer> themeMap = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        ScrollProvider viewModelScrollProvider = null;
        Integer themeMapGetIdB16 = null;
        int thmCol = 0;
        ArrayList<CellSpec> viewModelBodyCells = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JinXuanViewModel viewModel = this.mViewModel;

        // Mask 0x5 means theme or full rebind. A missing "B16" key unboxes to 0, a transparent
        // background.
        if ((dirtyFlags & 0x5L) != 0) {

                // read Theme.themeRes
                ThemeColors = Theme.themeRes;
                updateRegistration(0, ThemeColors);
                if (ThemeColors != null) {
                    themeMap = ThemeColors.get();
                }

                if (themeMap != null) {
                    // read themeMap.get("B16")
                    themeMapGetIdB16 = themeMap.get("B16");
                }
                thmCol = ViewDataBinding.safeUnbox(themeMapGetIdB16);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves all three values null, and they are still passed to the
                // views below.
                if (viewModel != null) {
                    // read viewModel.headCells
                    viewModelHeadCells = viewModel.nameCells;
                    // read viewModel.scrollProvider
                    viewModelScrollProvider = viewModel.adapter;
                    // read viewModel.bodyCells
                    viewModelBodyCells = viewModel.fieldCells;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This constant is applied only on a full rebind, never on a model or theme change.
            this.jSVHead.setScrollEnable(false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Head and body cells are always sent together, even when only one list differs.
            BindingAdapters.bindSpecs(this.jSVHead, viewModelHeadCells, viewModelBodyCells);
            BindingAdapters.bindScrollProvider(this.jRVBody, viewModelScrollProvider);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setBackgroundColor(thmCol);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
