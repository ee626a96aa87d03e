/*
 * Binds theme colours, drawables and the global UI scale onto a row made of an icon, several text
 * views and two inner views. Only two inputs are observed: Theme.themeMap and Theme.UI_SCALE.
 * executeBindings reads whichever is marked dirty, turns map entries into ints and dimensions into
 * scaled pixel sizes, and then applies them to the views. The three variable setters only store
 * values in superclass fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HgtMaskBindingImpl extends HgtMaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final LinearLayout mboundView6;

    /**
     * Bit 0x1 is the theme map, 0x2 the UI scale and 0x20 a full refresh. Only this object's lock
     * guards it.
     */
    private long mDirtyFlags = -1L;

    public HgtMaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight tagged views: slot 0 is the root layout, slots 3 and 6 are kept in this class, and
        // the rest go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private HgtMaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the theme map and 1 for the UI scale.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone satisfies all three masks tested later, 0x21, 0x22 and 0x20, so every
            // view is refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 22, 33 and 34 return false, and a wrong value type throws at the cast.
        if (22 == variableId) {
            setZtfxItem((cn.galvizo.level2.ztfx.vm.ZtfxViewModel.MemberBuyMask) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setStockInfo((app.binding.DataProvider) variable);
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
                // The slots match the updateRegistration calls in executeBindings.
                return onChangeThemeMap((ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
        // Only a whole-value change, field id 0, marks the bit and asks for a rebind.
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

    public void setZtfxItem(@Nullable cn.galvizo.level2.ztfx.vm.ZtfxViewModel.MemberBuyMask ZtfxItem) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.item = ZtfxItem;
    }
    public void setIndex(int Index) {
        this.position = Index;
    }
    public void setStockInfo(@Nullable app.binding.DataProvider StockInfo) {
        this.listener = StockInfo;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. Changes made during this pass set new
        // bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int leagueroptBg0 = 0;
        int themeCmfxLockViewDataBindingL = 0;
        int themeLeaguerpriBgViewDataBindingL = 0;
        int themeC7ViewDataBindingL = 0;
        int themeL2ViewDataBindingL = 0;
        int themeT5ViewDataBindingL = 0;
        int themeT3ViewDataBindingL = 0;
        float uiScaleGet = 0.0F;
        float viewsValueResourcesGetS7 = 0;
        float viewsUiScaleViewsRateResourcesGetDimensionPx384 = 0;
        float viewsUiScaleViewsIconResourcesGetDimensionPx68 = 0;
        float viewsRateDataBindingS70 = 0;
        float viewsUiScaleViewsRateResourcesGetDimensionPx70 = 0;
        float viewsTitleDataBindingS60 = 0;
        float viewsUiScaleViewsCountResourcesGetDimensionS12 = 0;
        // 0x21 means a full refresh or a new theme map value.
        if ((dirtyFlags & 0x21L) != 0) {

                // read Theme.themeMap
                ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeT = Theme.themeMap;
            // Slot 0 follows Theme.themeMap, so replacing the map later calls onChangeThemeMap.
            updateRegistration(0, ThemeT);

                java.lang.Integer themeCmfxLock = null;
                java.lang.Integer themeLeaguerpriBg = null;
                java.lang.Integer themeC7 = null;
                java.lang.Integer themeL2 = null;
                java.lang.Integer themeT5 = null;
                java.lang.Integer themeT3 = null;
                if (ThemeT != null) {
                    // read Theme.themeMap.get()
                    java.util.HashMap<java.lang.String,java.lang.Integer> ThemeTGet = ThemeT.get();

                    // A null map or a missing key leaves the Integer null. safeUnbox turns that
                    // into 0, so the view then gets colour 0, which is fully transparent, or
                    // resource id 0.
                    if (ThemeTGet != null) {
                        themeCmfxLock = ThemeTGet.get("ic_cmfx_lock");
                        themeLeaguerpriBg = ThemeTGet.get("leaguerpri_bg");
                        themeC7 = ThemeTGet.get("C7");
                        themeL2 = ThemeTGet.get("L2");
                        themeT5 = ThemeTGet.get("T5");
                        themeT3 = ThemeTGet.get("T3");
                    }
                }

                themeCmfxLockViewDataBindingL = ViewDataBinding.safeUnbox(themeCmfxLock);
                themeLeaguerpriBgViewDataBindingL = ViewDataBinding.safeUnbox(themeLeaguerpriBg);
                themeC7ViewDataBindingL = ViewDataBinding.safeUnbox(themeC7);
                themeL2ViewDataBindingL = ViewDataBinding.safeUnbox(themeL2);
                themeT5ViewDataBindingL = ViewDataBinding.safeUnbox(themeT5);
                themeT3ViewDataBindingL = ViewDataBinding.safeUnbox(themeT3);
        }
        // Theme.leagueropt_bg is a plain static field, not an observable, so it is read only on a
        // full refresh. A later change reaches the view only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                // read Theme.leagueropt_bg
                leagueroptBg0 = Theme.leagueropt_bg;
        }
        // 0x22 means a full refresh or a UI scale change.
        if ((dirtyFlags & 0x22L) != 0) {

                // read Theme.UI_SCALE
                ObservableFloat uiScale = Theme.UI_SCALE;
            // Slot 1 follows Theme.UI_SCALE, so a new scale value calls onChangeUiScale.
            updateRegistration(1, uiScale);

                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    uiScaleGet = uiScale.get();
                }

                // Each size is a dimension resource times the UI scale. For example, a scale of
                // 1.2 with S7 resolving to 30 px gives 36 px text. A null scale leaves the factor
                // at 0, which makes every size 0.
                viewsValueResourcesGetS7 = valueText.getResources().getDimension(R.dimen.S7) * uiScaleGet;
                viewsUiScaleViewsRateResourcesGetDimensionPx384 = rateText.getResources().getDimension(R.dimen.px384) * uiScaleGet;
                viewsUiScaleViewsIconResourcesGetDimensionPx68 = icon.getResources().getDimension(R.dimen.px68) * uiScaleGet;
                // This is the same S7 resource as the value text, read through the rate view's
                // resources.
                viewsRateDataBindingS70 = rateText.getResources().getDimension(R.dimen.S7) * uiScaleGet;
                viewsUiScaleViewsRateResourcesGetDimensionPx70 = rateText.getResources().getDimension(R.dimen.px70) * uiScaleGet;
                viewsTitleDataBindingS60 = titleText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
                viewsUiScaleViewsCountResourcesGetDimensionS12 = uiScaleGet * countText.getResources().getDimension(R.dimen.S12);
        }
        // The rate and count texts share colour key C7, and the view in slot 3 takes L2 as its
        // background colour.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageRes(this.icon, themeCmfxLockViewDataBindingL);
            this.mboundView3.setBackgroundColor(themeL2ViewDataBindingL);
            BindingAdapters.setBackgroundRes(this.titleText, themeLeaguerpriBgViewDataBindingL);
            this.titleText.setTextColor(themeT5ViewDataBindingL);
            this.valueText.setTextColor(themeT3ViewDataBindingL);
            this.rateText.setTextColor(themeC7ViewDataBindingL);
            this.countText.setTextColor(themeC7ViewDataBindingL);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The icon gets the same scaled px68 value for both arguments, while the rate text
            // gets scaled px384 and px70.
            DataBindingAdapters.setScaleSize(this.icon, viewsUiScaleViewsIconResourcesGetDimensionPx68, viewsUiScaleViewsIconResourcesGetDimensionPx68);
            DataBindingAdapters.setTextSizePx(this.titleText, viewsTitleDataBindingS60);
            DataBindingAdapters.setTextSizePx(this.valueText, viewsValueResourcesGetS7);
            DataBindingAdapters.setTextSizePx(this.rateText, viewsRateDataBindingS70);
            DataBindingAdapters.setScaleSize(this.rateText, viewsUiScaleViewsRateResourcesGetDimensionPx384, viewsUiScaleViewsRateResourcesGetDimensionPx70);
            DataBindingAdapters.setTextSizePx(this.countText, viewsUiScaleViewsCountResourcesGetDimensionS12);
        }
        // The slot 6 layout gets its background resource only on a full refresh, matching the read
        // above.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setBackgroundRes(this.mboundView6, leagueroptBg0);
        }
    }

    // flag mapping
    //         flag 0 (0x1L): Theme.themeMap
    //         flag 1 (0x2L): Theme.UI_SCALE
    //         flag 5 (0x20L): null
}
