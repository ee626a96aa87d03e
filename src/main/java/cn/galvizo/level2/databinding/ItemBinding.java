/*
 * Binds a nine-view list item card to two shared observables: a theme color map and a UI scale
 * factor. The constructor finds the views from the root, clears their binding tags and marks a
 * full bind pending. A change to either observable sets a dirty bit in onFieldChange and schedules
 * a rebind. executeBindings then reads the observables, sizes the icon, container and five text
 * views by the scale, and colors the divider from the theme map. Dirty bits: 0x1 theme, 0x2 scale,
 * 0x4 full invalidation.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ItemBinding extends CardItemBinding    {

    /**
     * With no included layouts and no id-only views, mapBindings finds all nine views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine slots, indexed as the constructor below reads them: slot 0 is
        // the root LinearLayout and slot 7 is a text view the superclass does not hold.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding listens to, matching local field ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the binding marker tags that were used to locate each view.
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.extraText.setTag(null);
        // Attaches this binding to the root view, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the theme mask 0x5 and the scale mask 0x6, so a full
                // rebind redoes every step.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the theme map and id 1 the UI scale, both registered in executeBindings;
        // any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports when it is set. Only
        // that case raises the theme bit 0x1 and returns true, so a rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // As with the theme map, only a whole-value change (field id 0) raises the scale bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Flags are read and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiScaleGet = 0.0f;
        java.util.HashMap<String, Integer> ThemeMapMap = null;
        java.lang.Integer realThemeMapeqCONSTANTS0 = null;
        float uiScaleGetDimeniconViewScale = 0;
        ObservableFloat uiScale = null;
        float uiScaleGetDimenmboundView7Scale = 0;
        float uiScaleGetDimenextraTextScale = 0;
        float uiScaleGetDimencontainerScale = 0;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        float uiScaleGetDimensubtitleTextScale = 0;
        float uiScaleGetDiventextScale = 0;
        float uiScaleGetDimetitleTextScale = 0;
        float uiScaleGetDivalueTextScale = 0;
        int themeMapGetStaticColor0 = 0;

        // Runs on a theme change (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                    // read Theme.t
                    ThemeMap = Theme.t;
                // Subscribes to the current Theme.t instance, so later sets reach onFieldChange
                // with local id 0.
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.t.get()
                    ThemeMapMap = ThemeMap.get();
                }


                if (ThemeMapMap != null) {
                    // read Theme.t.get()["L2"]
                    realThemeMapeqCONSTANTS0 = ThemeMapMap.get("L2");
                }

            // safeUnbox yields 0 when the map or its "L2" entry is missing, so the divider then
            // gets color 0, which is fully transparent.
            themeMapGetStaticColor0 =ViewDataBinding.safeUnbox(realThemeMapeqCONSTANTS0);
        }
        // Runs on a scale change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                    // read Theme.UI_SCALE
                    uiScale = Theme.UI_SCALE;
                // Subscribes to Theme.UI_SCALE under local id 1.
                updateRegistration(1, uiScale);


                // Without a scale observable, uiScaleGet stays 0 and every size computed below
                // becomes 0.
                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    uiScaleGet = uiScale.get();
                }



                // read @dimen/px35 * Theme.UI_SCALE.get()

                uiScaleGetDiventextScale = (extraText.getResources().getDimension(R.dimen.px35)) * (uiScaleGet);
                // read @dimen/px38 * Theme.UI_SCALE.get()

                uiScaleGetDimeniconViewScale = (iconView.getResources().getDimension(R.dimen.px38)) * (uiScaleGet);
                // read @dimen/px20 * Theme.UI_SCALE.get()

                uiScaleGetDimensubtitleTextScale = (subtitleText.getResources().getDimension(R.dimen.px20)) * (uiScaleGet);
                // read @dimen/px62 * Theme.UI_SCALE.get()

                uiScaleGetDimencontainerScale = (container.getResources().getDimension(R.dimen.px62)) * (uiScaleGet);
                // read @dimen/px42 * Theme.UI_SCALE.get()

                uiScaleGetDimenextraTextScale = (iconView.getResources().getDimension(R.dimen.px42)) * (uiScaleGet);
                // read @dimen/px31 * Theme.UI_SCALE.get()

                uiScaleGetDimetitleTextScale = (titleText.getResources().getDimension(R.dimen.px31)) * (uiScaleGet);
                // read @dimen/px31 * Theme.UI_SCALE.get()

                uiScaleGetDimenmboundView7Scale = (mboundView7.getResources().getDimension(R.dimen.px31)) * (uiScaleGet);
                // read @dimen/px31 * Theme.UI_SCALE.get()

                uiScaleGetDivalueTextScale = (valueText.getResources().getDimension(R.dimen.px31)) * (uiScaleGet);
        }
        // Each size is a dimension resource in pixels times the scale. For example, a 40 px
        // dimension at scale 1.5 gives 60 px. This check uses the same mask as the computation, so
        // the sizes are always freshly computed when applied.
        if ((dirtyFlags & 0x6L) != 0) {

            // The first argument is px42 times the scale and the second is px38 times the scale,
            // both computed above.
            DataBindingAdapters.setScaleSize(this.iconView, uiScaleGetDimenextraTextScale, uiScaleGetDimeniconViewScale);
            DataBindingAdapters.setScaleWidth(this.container, uiScaleGetDimencontainerScale);
            DataBindingAdapters.setTextSizePx(this.mboundView7, uiScaleGetDimenmboundView7Scale);
            DataBindingAdapters.setTextSizePx(this.titleText, uiScaleGetDimetitleTextScale);
            DataBindingAdapters.setTextSizePx(this.subtitleText, uiScaleGetDimensubtitleTextScale);
            DataBindingAdapters.setTextSizePx(this.valueText, uiScaleGetDivalueTextScale);
            DataBindingAdapters.setTextSizePx(this.extraText, uiScaleGetDiventextScale);
        }
        // The divider color is reapplied only on a theme change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            this.divider.setBackgroundColor(themeMapGetStaticColor0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): null
    flag mapping end*/
}
