package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.testconfig.vm.ConfigViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Binds the config screen. Three checkboxes track the model's checkedA/B/C flags, and every view
 * takes its color from Theme.colorMap. The dirty bits follow the flag mapping at the end of the
 * class.
 */
public class ConfigActivityBindingImpl extends ConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x20, so no state
     * reads as clean before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout layoutRoot;
    @NonNull
    private final View divider1;
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final View divider4;
    @NonNull
    private final View divider5;

    public ConfigActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots mapped into the bindings array, so every index read below
        // must stay under 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ConfigActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatCheckBox) bindings[2]
            , (TitleBar) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[8]
            );
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.thirdCheckBox.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.divider1 = (View) bindings[11];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[3];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[5];
        this.divider3.setTag(null);
        this.divider4 = (View) bindings[7];
        this.divider4.setTag(null);
        this.divider5 = (View) bindings[9];
        this.divider5.setTag(null);
        this.titleBar.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies colors, checked states and the title
        // bar setting together.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the observable as a whole, sets bit 0x1. Any other field id
     * returns false and leaves the views untouched.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedBChanged(ObservableBoolean CheckedB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedAChanged(ObservableBoolean CheckedA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedCChanged(ObservableBoolean CheckedC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x20 alone is part of every mask tested in
            // executeBindings, so it forces every branch.
            mDirtyFlags = 0x20L;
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
        // Unknown variable ids return false so the caller can tell that the variable does not
        // belong to this layout.
        if (52 == variableId) {
            setModel((ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onCheckedAChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onCheckedBChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onCheckedCChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10 appears in masks 0x32, 0x34 and 0x38, so a new model re-reads and re-registers all
     * three checked flags.
     */
    public void setModel(@Nullable ConfigViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int theme1B6 = 0;
        int theme1B2 = 0;
        int theme2U1 = 0;
        java.lang.Integer theme1B6Get;
        java.lang.Integer theme1B2Get;
        java.lang.Integer theme2U1Get;
        java.lang.Integer theme1T1Get;
        java.lang.Integer theme2L2;
        int theme2L2Int = 0;
        boolean checkedA = false;
        int theme2T8Int = 0;
        boolean checkedC = false;
        boolean checkedB = false;
        cn.galvizo.level2.testconfig.vm.ConfigViewModel viewModel = this.viewModel;
        // 0x21 is the theme bit or a full refresh. A missing map or key leaves that color at 0,
        // which as an ARGB color is fully transparent.
        if ((dirtyFlags & 0x21) != 0) {
            ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeL2 = Theme.colorMap;
            java.util.HashMap<String, java.lang.Integer> themeGet = null;
            theme2L2 = null;
            // Registering on every pass keeps slot 0 listening to whatever Theme.colorMap holds
            // now.
            updateRegistration(0, themeL2);
            if (themeL2 != null) {
                themeGet = themeL2.get();
            }
            if (themeGet != null) {
                theme1B6Get = themeGet.get("B6");
            }
            else {
                theme1B6Get = null;
            }
            if (themeGet != null) {
                theme1B2Get = themeGet.get("B2");
            }
            else {
                theme1B2Get = null;
            }
            if (themeGet != null) {
                theme2U1Get = themeGet.get("T1");
            }
            else {
                theme2U1Get = null;
            }
            if (themeGet != null) {
                theme1T1Get = themeGet.get("T8");
            }
            else {
                theme1T1Get = null;
            }
            if (themeGet != null) {
                theme2L2 = themeGet.get("L2");
            }
            if (theme1B6Get != null) {
                theme1B6 = theme1B6Get;
            }
            if (theme1B2Get != null) {
                theme1B2 = theme1B2Get;
            }
            if (theme2U1Get != null) {
                theme2U1 = theme2U1Get;
            }
            if (theme1T1Get != null) {
                theme2T8Int = theme1T1Get;
            }
            if (theme2L2 != null) {
                theme2L2Int = theme2L2;
            }
        }
        // 0x3e covers bits 0x2 through 0x20: any checked flag, the model, or a full refresh.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableBoolean CheckedAViewModel = null;
                if (viewModel != null) {
                    CheckedAViewModel = viewModel.ubTestEnabled;
                }
                // With a null model this registers null in slot 1 and the checkbox shows
                // unchecked.
                updateRegistration(1, CheckedAViewModel);
                if (CheckedAViewModel != null) {
                    checkedA = CheckedAViewModel.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableBoolean CheckedBViewModel = null;
                if (viewModel != null) {
                    CheckedBViewModel = viewModel.featureFlagEnabled;
                }
                updateRegistration(2, CheckedBViewModel);
                if (CheckedBViewModel != null) {
                    checkedB = CheckedBViewModel.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                android.databinding.ObservableBoolean CheckedCViewModel = null;
                if (viewModel != null) {
                    CheckedCViewModel = viewModel.webDebugEnabled;
                }
                updateRegistration(3, CheckedCViewModel);
                if (CheckedCViewModel != null) {
                    checkedC = CheckedCViewModel.get();
                }
            }
        }
        // firstCheckBox follows checkedB here, while secondCheckBox follows checkedA further down.
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, checkedB);
        }
        if ((dirtyFlags & 0x21) != 0) {
            this.firstCheckBox.setTextColor(theme2U1);
            this.secondCheckBox.setTextColor(theme2U1);
            this.thirdCheckBox.setTextColor(theme2U1);
            this.layoutRoot.setBackgroundColor(theme1B2);
            this.divider1.setBackgroundColor(theme2L2Int);
            this.divider2.setBackgroundColor(theme2L2Int);
            this.divider3.setBackgroundColor(theme2L2Int);
            this.divider4.setBackgroundColor(theme2L2Int);
            this.divider5.setBackgroundColor(theme2L2Int);
            this.titleBar.setBackgroundColor(theme1B6);
            this.titleBar.setTextColor(theme2T8Int);
            this.firstText.setTextColor(theme2U1);
            this.secondText.setTextColor(theme2U1);
            this.thirdText.setTextColor(theme2U1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, checkedA);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, checkedC);
        }
        // Only a full refresh reaches this. Theme or model changes alone never repeat it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): viewModel.checkedA
        flag 2 (0x4L): viewModel.checkedB
        flag 3 (0x8L): viewModel.checkedC
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
