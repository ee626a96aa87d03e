/*
 * Binds a buy panel layout to three observables: a shared theme map of resource and color ids, a
 * shared UI scale factor, and an int visibility on the view model. Each observable change, and
 * each view-model assignment, sets a bit in a dirty mask. executeBindings then takes and clears
 * that mask and recomputes only the groups whose bits are set. Bit 0x10, set by invalidateAll, is
 * part of every group's mask, so a full pass updates all views. The superclass holds the view
 * references and the view model that this class fills in.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.vm.ShidangVisibility;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class StockBuyPanelBinding extends NestedScrollQuoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that carry ids but no binding expressions get fixed slots 8 and 9 in the bindings
        // array, after the tagged views in slots 0 to 7.
        sViewsWithIds.put(R.id.nestedSv, 8);
        sViewsWithIds.put(R.id.llBuy, 9);
    }
    // views
    @NonNull
    private final android.view.View view;
    /**
     * Starts with every bit set, but the constructor replaces it with 0x10 through invalidateAll
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public StockBuyPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 10 slots, indexed by the layout's binding
        // tags and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StockBuyPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding tracks, matching the local field
        // ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (android.support.v4.widget.NestedScrollView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // The tags that were used to locate views are cleared once mapping is done.
        this.iconView.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.view = (android.view.View) bindings[3];
        this.view.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.valueThree.setTag(null);
        this.valueFour.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every group.
        invalidateAll();
    }

    /**
     * Field id 0 means the observed object as a whole changed. Any other id sets no bit and
     * reports no change.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> ThemeDimensObservable, int fieldId) {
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

    /**
     * Same pattern as onThemeChanged, but marks the UI scale group with bit 0x2.
     */
    private boolean onUiScaleChanged(ObservableFloat UiScaleObservableField, int fieldId) {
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

    /**
     * Registered on the view model's visibility value; bit 0x4 is read only by the visibility
     * group.
     */
    private boolean onCountChanged(ObservableIntX ObservableintxCount, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here, because bit 0x10 alone matches every group mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // theme map, 1 for UI scale, 2 for visibility.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 2:
                return onCountChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 55 is handled, by routing it to setViewModel; any other id returns
        // false and leaves state unchanged.
        if (55 == variableId) {
            setViewModel((ShidangVisibility) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShidangVisibility ViewModel) {
        // The field is written before the dirty bit so the next pass reads the new model. For
        // example, setting the model alone gives mask 0x8, which matches only the visibility mask
        // 0x1c, so theme and text sizes are left untouched.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by changes arriving during this pass
        // are kept for a later pass rather than wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShidangVisibility viewModel = this.viewModel;
        // The theme group runs on its own bit 0x1 or on the full-refresh bit 0x10.
        long themeDirtyFlags = 0x11L & dirtyFlags;
        int cmfxLockRes;
        int titleLayoutBgRes;
        int buyBtnBgRes;
        int colorC7;
        int colorL2;
        int colorT5;
        int colorT3;
        int titleBgRes;
        if (themeDirtyFlags != 0L) {
            ObservableField<HashMap<String, Integer>> themeThemeColorsObservable = Theme.themeColors;
            // Registering on each theme pass keeps slot 0 listening to the current
            // Theme.themeColors object.
            updateRegistration(0, themeThemeColorsObservable);
            HashMap<String, Integer> themeThemeColors;
            if (themeThemeColorsObservable != null) {
                themeThemeColors = themeThemeColorsObservable.get();
            } else {
                themeThemeColors = null;
            }
            Integer themeCmfxLock;
            Integer themeTitleLayoutBg;
            Integer themeBuyBtnBg;
            Integer themeC7;
            Integer themeL2;
            Integer themeT5;
            Integer themeT3;
            Integer themeTitleBg;
            if (themeThemeColors != null) {
                themeCmfxLock = themeThemeColors.get("ic_cmfx_lock");
                themeTitleLayoutBg = themeThemeColors.get("patternergradient_bg");
                themeBuyBtnBg = themeThemeColors.get("leaguerpri_bg");
                themeC7 = themeThemeColors.get("C7");
                themeL2 = themeThemeColors.get("L2");
                themeT5 = themeThemeColors.get("T5");
                themeT3 = themeThemeColors.get("T3");
                themeTitleBg = themeThemeColors.get("leagueropt_bg");
            } else {
                themeTitleBg = null;
                themeT5 = null;
                themeT3 = null;
                themeCmfxLock = null;
                themeTitleLayoutBg = null;
                themeBuyBtnBg = null;
                themeC7 = null;
                themeL2 = null;
            }
            // safeUnbox turns a missing key or a null map into 0.
            cmfxLockRes = ViewDataBinding.safeUnbox(themeCmfxLock);
            titleLayoutBgRes = ViewDataBinding.safeUnbox(themeTitleLayoutBg);
            buyBtnBgRes = ViewDataBinding.safeUnbox(themeBuyBtnBg);
            colorC7 = ViewDataBinding.safeUnbox(themeC7);
            colorL2 = ViewDataBinding.safeUnbox(themeL2);
            colorT5 = ViewDataBinding.safeUnbox(themeT5);
            colorT3 = ViewDataBinding.safeUnbox(themeT3);
            titleBgRes = ViewDataBinding.safeUnbox(themeTitleBg);
        } else {
            titleBgRes = 0;
            cmfxLockRes = 0;
            colorT5 = 0;
            colorT3 = 0;
            titleLayoutBgRes = 0;
            buyBtnBgRes = 0;
            colorC7 = 0;
            colorL2 = 0;
        }

        // The UI scale group runs on bit 0x2 or on 0x10.
        long uiScaleDirtyFlags = 0x12L & dirtyFlags;
        float uiScale = 0.0F;
        float tvUsableTextSize;
        float tvTitleTextSize;
        float tvBuyBtnTextSize;
        float tvPxyTextSize;
        if (uiScaleDirtyFlags != 0L) {
            ObservableFloat uiScaleInViewsThemeUtil = Theme.UI_SCALE;
            updateRegistration(1, uiScaleInViewsThemeUtil);
            if (uiScaleInViewsThemeUtil != null) {
                // If Theme.UI_SCALE is null, uiScale stays 0 and every text size below becomes 0.
                uiScale = uiScaleInViewsThemeUtil.get();
            }
            // Each size is a dimension resource in pixels times the scale. For example, a
            // dimension of 20px with a scale of 1.5 gives 30px.
            tvPxyTextSize = this.valueTwo.getResources().getDimension(R.dimen.S7) * uiScale;
            tvTitleTextSize = this.valueThree.getResources().getDimension(R.dimen.S7) * uiScale;
            tvBuyBtnTextSize = this.valueOne.getResources().getDimension(R.dimen.S6) * uiScale;
            tvUsableTextSize = uiScale * this.valueFour.getResources().getDimension(R.dimen.S12);
        } else {
            tvBuyBtnTextSize = 0.0F;
            tvPxyTextSize = 0.0F;
            tvTitleTextSize = 0.0F;
            tvUsableTextSize = 0.0F;
        }

        // 0x1c covers a change in the model's observable (0x4), a new view model (0x8) and a full
        // refresh (0x10).
        long visibilityDirtyFlags = dirtyFlags & 0x1cL;
        int viewModelVisibilityGet;
        if (visibilityDirtyFlags != 0L) {
            ObservableInt viewModelVisibility;
            if (viewModel != null) {
                viewModelVisibility = viewModel.shidangVisibility;
            } else {
                viewModelVisibility = null;
            }
            // With no view model this passes null, which drops any listener left in slot 2 from an
            // earlier model.
            updateRegistration(2, viewModelVisibility);
            if (viewModelVisibility != null) {
                viewModelVisibilityGet = viewModelVisibility.get();
            } else {
                // 0 equals View.VISIBLE, so without a view model or its observable the content
                // stays shown.
                viewModelVisibilityGet = 0;
            }
        } else {
            viewModelVisibilityGet = 0;
        }

        // Views are written only when their group is dirty, so a visibility-only pass leaves
        // colors and sizes as they were.
        if (themeDirtyFlags != 0L) {
            BindingAdapters.setImageRes(this.iconView, cmfxLockRes);
            BindingAdapters.setBackgroundRes(this.headerLayout, titleBgRes);
            BindingAdapters.setBackgroundRes(this.contentLayout, titleLayoutBgRes);
            this.view.setBackgroundColor(colorL2);
            this.valueOne.setTextColor(colorT5);
            // valueOne takes both a text color and a background from the theme map.
            BindingAdapters.setBackgroundRes(this.valueOne, buyBtnBgRes);
            this.valueTwo.setTextColor(colorT3);
            this.valueThree.setTextColor(colorC7);
            this.valueFour.setTextColor(colorC7);
        }
        if (visibilityDirtyFlags != 0L) {
            // The model's int is passed straight to setVisibility, so it has to hold one of the
            // View visibility constants.
            this.contentLayout.setVisibility(viewModelVisibilityGet);
        }
        if (uiScaleDirtyFlags != 0L) {
            // The adapter applies these values in pixels, which matches the pixel values from
            // getDimension.
            TextViewBindingAdapter.setTextSize(this.valueOne, tvBuyBtnTextSize);
            TextViewBindingAdapter.setTextSize(this.valueTwo, tvPxyTextSize);
            TextViewBindingAdapter.setTextSize(this.valueThree, tvTitleTextSize);
            TextViewBindingAdapter.setTextSize(this.valueFour, tvUsableTextSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x10, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
