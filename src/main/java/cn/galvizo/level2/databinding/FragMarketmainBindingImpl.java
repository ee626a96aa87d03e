package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.vm.MarketMainViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMTabLayout;

import java.util.HashMap;

public class FragMarketmainBindingImpl extends MarketMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.marketMainVp, 4);
        sViewsWithIds.put(R.id.rankRootLand, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragMarketmainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots cover views 0 to 3, found by tag, and 4 to 5, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragMarketmainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, Theme.colors and Theme.UI_SCALE, registered under
        // ids 0 and 1.
        super(bindingComponent, root, 2
                , (EMTabLayout) bindings[2]
                , (ViewPager) bindings[4]
                , (FrameLayout) bindings[5]
                , (View) bindings[3]
                , (TitleBar) bindings[1]
        );
        // These tags only served to locate the views during mapping.
        this.tabLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every update block tests a mask that includes 0x8,
            // so this still refreshes everything.
            mDirtyFlags = 0x8L;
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
        // This id must match the one passed to notifyPropertyChanged in setViewModel.
        if (52 == variableId) {
            setViewModel((MarketMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MarketMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-value change, marks the flag. Other ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the flags under the lock, so a change that arrives while binding runs
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer ThemeColorsColors_B16 = null;
        float Height = 0f;
        float IndicatorHeight = 0f;
        Integer ThemeColorsColors_B6 = null;
        MarketMainViewModel viewModel = this.viewModel;
        Integer ThemeColorsColors_B3 = null;
        int ViewBindingsL0ColorsB6 = 0;
        int ViewBindingsL0ColorsB3 = 0;
        int ViewBindingsL0ColorsB16 = 0;
        int ViewBindingsPxColorsT8 = 0;
        int ViewBindingsPxColorsL2 = 0;
        Integer ThemeColorsColors_T8 = null;
        DataProvider viewModelMenuAdapter = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
        float UiScaleF = 0f;
        ObservableFloat UiScale = Theme.UI_SCALE;
        Integer ThemeColorsColors_L2 = null;
        HashMap<String, Integer> ThemeColorsColors = null;

        // Mask 0x9 is the colors bit (0x1) plus the full-rebind bit (0x8), so invalidateAll also
        // reapplies the colors. The 0xa and 0xc masks work the same way for the scale and the view
        // model.
        if ((dirtyFlags & 0x9L) != 0) {
            // Local field id 0 must match case 0 in onFieldChange, or color changes will not mark
            // this binding dirty.
            updateRegistration(0, ThemeColors);

            if (ThemeColors != null) {
                // read Theme.colors.get()
                ThemeColorsColors = ThemeColors.get();
            }

            if (ThemeColorsColors != null) {
                ThemeColorsColors_B6 = ThemeColorsColors.get("B6");
                ThemeColorsColors_B3 = ThemeColorsColors.get("B3");
                ThemeColorsColors_B16 = ThemeColorsColors.get("B16");
                ThemeColorsColors_T8 = ThemeColorsColors.get("T8");
                ThemeColorsColors_L2 = ThemeColorsColors.get("L2");
            }
            // safeUnbox turns a missing key or null map into 0, which gives a transparent
            // background or text color.
            ViewBindingsL0ColorsB6 = safeUnbox(ThemeColorsColors_B6);
            ViewBindingsL0ColorsB3 = safeUnbox(ThemeColorsColors_B3);
            ViewBindingsL0ColorsB16 = safeUnbox(ThemeColorsColors_B16);
            ViewBindingsPxColorsT8 = safeUnbox(ThemeColorsColors_T8);
            ViewBindingsPxColorsL2 = safeUnbox(ThemeColorsColors_L2);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            updateRegistration(1, UiScale);

            if (UiScale != null) {
                // read Theme.UI_SCALE.get()
                UiScaleF = UiScale.get();
            }

            // tab height and indicator height follow the UI scale
            Height = tabLayout.getResources().getDimension(R.dimen.px72) * UiScaleF;
            // Both sizes scale linearly: a dimension of 40 at UI scale 1.5 gives 60. A null scale
            // leaves the factor at 0, so both heights become 0.
            IndicatorHeight = UiScaleF * tabLayout.getResources().getDimension(R.dimen.px6);
        }

        // With no view model, the adapter stays null and null is still passed to
        // bindRecyclerProvider.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel.menuAdapter
            viewModelMenuAdapter = viewModel.menuAdapter;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.tabLayout, Height);
            this.tabLayout.setIndicatorHeight(IndicatorHeight);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.tabLayout.setBackgroundColor(ViewBindingsL0ColorsB3);
            this.mboundView0.setBackgroundColor(ViewBindingsL0ColorsB16);
            this.divider.setBackgroundColor(ViewBindingsPxColorsL2);
            this.titleBar.setBackgroundColor(ViewBindingsL0ColorsB6);
            this.titleBar.setTextColor(ViewBindingsPxColorsT8);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRecyclerProvider(this.tabLayout, viewModelMenuAdapter);
        }
        // Title and translucent status depend on nothing observable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            titleBar.setTitle(this.titleBar.getResources().getString(R.string.market));
            titleBar.setTranslucentStatusEnable(true);
        }
    }

    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
