/*
 * Binds one fan-list row to the shared theme colors, the shared digital typeface and a WatchItem
 * view model; the row has a header strip, a content panel and thirteen text cells. Setters and the
 * theme-change callback record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. The color map is observed as local field 0, so a theme switch reapplies
 * colors without touching text. The first pass after construction runs every block, because
 * invalidateAll sets the initial-bind bit and every mask includes it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MncgMyFansWatItemBinding extends MncgMyFansBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry an ID but no binding expression: slots 17 and 18 of the bindings array are
     * filled by ID rather than by tag, and they go to the superclass as its two ImageViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 17);
        sViewsWithIds.put(R.id.iv_icon_entry, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View headerView;
    @NonNull
    private final RelativeLayout contentLayout;
    // 0x1: theme colors, 0x2: view model, 0x10: initial bind
    private long mDirtyFlags = -1L;

    public MncgMyFansWatItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 19 slots, one per tagged or ID-only
        // view; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MncgMyFansWatItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed local fields; only the theme color map,
        // registered as id 0, is tracked.
        super(bindingComponent, root, 1
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings read to locate the view.
        this.rootLayout.setTag(null);
        this.headerView = (View) bindings[1];
        this.headerView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.container.setTag(null);
        this.cell1.setTag(null);
        this.cell2.setTag(null);
        this.cell3.setTag(null);
        this.cell4.setTag(null);
        this.cell5.setTag(null);
        this.cell6.setTag(null);
        this.cell7.setTag(null);
        this.cell8.setTag(null);
        this.cell9.setTag(null);
        this.cell10.setTag(null);
        this.cell11.setTag(null);
        this.cell12.setTag(null);
        this.cell13.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and one bit is enough because each mask tested in
            // executeBindings (0x11, 0x12, 0x10) contains 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, the initial-bind bit included, counts as pending until executeBindings
            // clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Theme.colors observable registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's value itself was replaced; only then are colors
            // marked dirty, and returning true makes the framework schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((MncgMyFansWatViewModel.WatchItem) variable);
        } else if (33 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null position throws
            // NullPointerException.
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MncgMyFansWatViewModel.WatchItem ViewModel) {
        this.tab = ViewModel;
        synchronized (this) {
            // Only the view-model bit is set, so the next pass reruns the text block and skips the
            // color and typeface blocks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Position and listener are stored without a dirty bit or rebind, since executeBindings
        // reads neither of them.
        this.index = Position;
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.state = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MncgMyFansWatViewModel.WatchItem viewModel = tab;
        int theme_B1_17 = 0;
        int theme_L2_22 = 0;
        int theme_T1_25 = 0;
        int theme_T5_28 = 0;
        int theme_T3_31 = 0;
        int theme_MncgGsbItemUpBg_13 = 0;
        int theme_MncgGsbListItemPanelBg_19 = 0;
        java.lang.String viewModelFansCntByWorld = null;
        java.lang.String viewModelGainYieldByWorld = null;
        java.lang.String viewModelRank = null;
        java.lang.String viewModelLevelName = null;
        java.lang.String viewModelSuccessRate = null;
        java.lang.String viewModelYieldRank = null;
        java.lang.String viewModelNickName = null;
        Typeface themeDigtalTypeFace = null;

        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            // Registering on each color pass keeps local field 0 attached to the current
            // Theme.colors observable, so later theme changes reach onChangeThemeColors.
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> themeColorsMap = ThemeColors != null ? ThemeColors.get() : null;

            // safeUnbox turns a null observable, null map or missing key into 0, which as a color
            // int is fully transparent; for example, a map with no T5 entry leaves cell2's text
            // transparent.
            theme_B1_17 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("B1") : null);
            theme_MncgGsbItemUpBg_13 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("mncg_gsb_item_up_bg") : null);
            theme_MncgGsbListItemPanelBg_19 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("mncg_gsb_list_item_panel_bg") : null);
            theme_T1_25 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("T1") : null);
            theme_L2_22 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("L2") : null);
            theme_T5_28 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("T5") : null);
            theme_T3_31 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("T3") : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With no view model every string stays null, so the cells are cleared rather than
            // keeping earlier values.
            if (viewModel != null) {
                viewModelYieldRank = viewModel.weekYield;
                viewModelGainYieldByWorld = viewModel.gainYield;
                viewModelLevelName = viewModel.level;
                viewModelNickName = viewModel.name;
                viewModelSuccessRate = viewModel.successRate;
                viewModelRank = viewModel.rank;
                viewModelFansCntByWorld = viewModel.fansCount;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The typeface is read only on the initial bind and is not observed, so a later change
            // to Theme.digtalTypeFace reaches this row only after another invalidateAll.
            themeDigtalTypeFace = Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Example: a theme switch sets only 0x1, so dirtyFlags & 0x11 is nonzero and these
            // colors are reapplied, while the 0x12 text block and the 0x10 typeface block are
            // skipped.
            this.headerView.setBackgroundColor(theme_L2_22);
            this.contentLayout.setBackgroundColor(theme_B1_17);
            BindingAdapters.setBackgroundRes(this.container, theme_MncgGsbListItemPanelBg_19);
            // Odd cells 1 to 11 take T3 and get no text in this binding; cells 4 to 13 with even
            // numbers, plus cell13, take T1, while cell2 takes T5 and a background from the
            // mncg_gsb_item_up_bg value.
            this.cell1.setTextColor(theme_T3_31);
            this.cell2.setTextColor(theme_T5_28);
            BindingAdapters.setBackgroundRes(this.cell2, theme_MncgGsbItemUpBg_13);
            this.cell3.setTextColor(theme_T3_31);
            this.cell4.setTextColor(theme_T1_25);
            this.cell5.setTextColor(theme_T3_31);
            this.cell6.setTextColor(theme_T1_25);
            this.cell7.setTextColor(theme_T3_31);
            this.cell8.setTextColor(theme_T1_25);
            this.cell9.setTextColor(theme_T3_31);
            this.cell10.setTextColor(theme_T1_25);
            this.cell11.setTextColor(theme_T3_31);
            this.cell12.setTextColor(theme_T1_25);
            this.cell13.setTextColor(theme_T1_25);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the six even cells that show view-model numbers get the digital typeface;
            // cell13, which shows the nickname, keeps the typeface it already has.
            this.cell2.setTypeface(themeDigtalTypeFace);
            this.cell4.setTypeface(themeDigtalTypeFace);
            this.cell6.setTypeface(themeDigtalTypeFace);
            this.cell8.setTypeface(themeDigtalTypeFace);
            this.cell10.setTypeface(themeDigtalTypeFace);
            this.cell12.setTypeface(themeDigtalTypeFace);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Cell 2 shows fansCount, cell 4 gainYield, cell 6 rank, cell 8 level, cell 10
            // successRate, cell 12 weekYield and cell 13 the name.
            TextViewBindingAdapter.setText(this.cell2, viewModelFansCntByWorld);
            TextViewBindingAdapter.setText(this.cell4, viewModelGainYieldByWorld);
            TextViewBindingAdapter.setText(this.cell6, viewModelRank);
            TextViewBindingAdapter.setText(this.cell8, viewModelLevelName);
            TextViewBindingAdapter.setText(this.cell10, viewModelSuccessRate);
            TextViewBindingAdapter.setText(this.cell12, viewModelYieldRank);
            TextViewBindingAdapter.setText(this.cell13, viewModelNickName);
        }
    }
}
