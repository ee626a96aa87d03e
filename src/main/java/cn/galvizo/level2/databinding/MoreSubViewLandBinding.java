/*
 * Binds a layout to a MoreSubViewLandModel, the shared theme colors and the shared UI scale. The
 * layout has a toolbar, an app bar, a title, a RecyclerView fed by navAdapter and a horizontally
 * scrolling table with its head. Theme.UI_SCALE and Theme.colors are observed as local fields 0
 * and 1; their change callbacks, like setViewModel, only set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits under the lock and runs just the blocks whose masks
 * match: sizes for scale, backgrounds and text color for colors, and adapters, cell specs, title
 * and visibility for the view model. The initial-bind bit is in every mask, so the first pass
 * applies everything and also turns on left interrupt for the scroll view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewLandModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreSubViewLandBinding extends MoreSubViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all nine views are found by their binding tags and none by ID alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    // 0x1: UI scale, 0x2: theme colors, 0x8: view model, 0x10: initial bind
    private long mDirtyFlags = -1L;

    public MoreSubViewLandBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MoreSubViewLandBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: UI scale at id 0 and the color map at id 1,
        // matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (HScrollRecyclerView) bindings[7]
                , (HScrollHead) bindings[6]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (AppBarLayout) bindings[4]
                , (CoorScrollView) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]);
        this.scrollList.setTag(null);
        this.scrollHead.setTag(null);
        this.iconView.setTag(null);
        this.toolbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.coorScroll.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 reaches every block, because the masks 0x11, 0x12 and 0x18 and the
            // plain 0x10 check all contain it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration id: 0 is Theme.UI_SCALE and 1 is Theme.colors; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's value itself changed; only then are the
            // scale-dependent sizes marked for recomputation.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setTheme and id 55 to setViewModel; any other id returns false.
        if (1 == variableId) {
            setTheme((Theme) variable);
        } else if (55 == variableId) {
            setViewModel((MoreSubViewLandModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MoreSubViewLandModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Only the view-model bit is set, so the next pass reruns the 0x18 blocks and leaves
            // sizes and colors as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setTheme(@Nullable Theme Theme) {
        // Stored without a dirty bit or rebind; executeBindings reads the static Theme.UI_SCALE
        // and Theme.colors, not this field.
        this.theme = Theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is cleared under the lock, so changes that arrive during binding set
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MoreSubViewLandModel viewModel = this.viewModel;
        float themeUiScaleGet = 0;
        float dataBindingUtilTypeDimenReadPx84 = 0;
        float dataBindingUtilTypeFloat20 = 0;
        float dataBindingUtilTypeFloat21 = 0;
        float dataBindingUtilTypeFloat22 = 0;
        boolean viewModelShowLeftPanel = false;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelHeaderCells = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelBodyCells = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelLeftCells = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelFieldHeaders = null;
        GoodRecyclerAdapter viewModelAdapter = null;
        java.lang.String viewModelTitle = null;
        DataProvider viewModelNavAdapter = null;
        int BooleantrueViewVISIBLEViewGONE6 = 0;
        int theme_B4_21 = 0;
        int theme_B16_13 = 0;
        int theme_B7_15 = 0;
        int theme_ic_protrait_10 = 0;
        int theme_T3_17 = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.ObservableFloat ThemeUiScale = Theme.UI_SCALE;
            // Registering here keeps the scale tracked as local field 0, so a later scale change
            // sets 0x1 through onChangeUiScale.
            updateRegistration(0, ThemeUiScale);

            // If the observable is null the scale stays 0, and every size computed below becomes
            // 0.
            if (ThemeUiScale != null) {
                themeUiScaleGet = ThemeUiScale.get();
            }
            // Each size is a dimension resource in pixels times the current scale; for example, a
            // 200px dimension at scale 1.5 gives 300px.
            dataBindingUtilTypeDimenReadPx84 = this.titleText.getResources().getDimension(R.dimen.table_view_head_height) * themeUiScaleGet;
            dataBindingUtilTypeFloat21 = this.titleText.getResources().getDimension(R.dimen.px200) * themeUiScaleGet;
            dataBindingUtilTypeFloat20 = this.titleText.getResources().getDimension(R.dimen.S6) * themeUiScaleGet;
            dataBindingUtilTypeFloat22 = themeUiScaleGet * this.iconView.getResources().getDimension(R.dimen.px80);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
                // A null view model leaves showLeftPanel false and every adapter, cell list and
                // title null, so the bound views are cleared and the panel is hidden.
                viewModelShowLeftPanel = viewModel.showLeftPanel;
                viewModelBodyCells = viewModel.bodyCells;
                viewModelHeaderCells = viewModel.headerCells;
                viewModelFieldHeaders = viewModel.fieldHeaders;
                viewModelAdapter = viewModel.adapter;
                viewModelTitle = viewModel.title;
                viewModelLeftCells = viewModel.leftCells;
                viewModelNavAdapter = viewModel.navAdapter;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModelShowLeftPanel) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // One flag drives both the nav RecyclerView and the title: true makes them VISIBLE,
            // false makes them GONE, so they take no space.
            BooleantrueViewVISIBLEViewGONE6 = viewModelShowLeftPanel ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            // Tracked as local field 1; a null observable, null map or missing key leaves the
            // color at 0 through safeUnbox.
            updateRegistration(1, ThemeColors);
            HashMap<String, Integer> themeColorsMap = ThemeColors != null ? ThemeColors.get() : null;

            theme_B4_21 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("B4") : null);
            theme_B16_13 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("B16") : null);
            theme_B7_15 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("B7") : null);
            theme_ic_protrait_10 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("ic_protrait") : null);
            theme_T3_17 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("T3") : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Adapter, cell specs, nav provider and title are applied together from the single
            // view-model snapshot read above.
            this.scrollList.setAdapter(viewModelAdapter);
            BindingAdapters.bindHeadSpecs(this.coorScroll, viewModelHeaderCells, viewModelFieldHeaders, viewModelLeftCells, viewModelBodyCells);
            this.recyclerView.setVisibility(BooleantrueViewVISIBLEViewGONE6);
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelNavAdapter);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(BooleantrueViewVISIBLEViewGONE6);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // B4 colors the scroll head, toolbar and app bar, B16 the root, B7 the nav list and
            // title backgrounds, and T3 the title text; the ic_protrait value is handed to
            // BindingAdapters.setImageRes for the icon.
            this.scrollHead.setBackgroundColor(theme_B4_21);
            BindingAdapters.setImageRes(this.iconView, theme_ic_protrait_10);
            this.toolbar.setBackgroundColor(theme_B4_21);
            this.rootLayout.setBackgroundColor(theme_B16_13);
            this.appBar.setBackgroundColor(theme_B4_21);
            this.recyclerView.setBackgroundColor(theme_B7_15);
            this.titleText.setBackgroundColor(theme_B7_15);
            this.titleText.setTextColor(theme_T3_17);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The icon gets the same scaled value for both size arguments; the title gets the
            // px200-based value first and the table_view_head_height-based value second, with its
            // text size from S6.
            DataBindingAdapters.setScaleSize(this.iconView, dataBindingUtilTypeFloat22, dataBindingUtilTypeFloat22);
            DataBindingAdapters.setTextSizePx(this.titleText, dataBindingUtilTypeFloat20);
            DataBindingAdapters.setScaleSize(this.titleText, dataBindingUtilTypeFloat21, dataBindingUtilTypeDimenReadPx84);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Applied only on the initial bind; no observed change sets it again.
            this.coorScroll.setLeftInterrupt(true);
        }
    }
}
