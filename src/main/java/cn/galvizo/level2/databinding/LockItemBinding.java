/*
 * Styles a lock row from global theme state rather than from its bound item. The container
 * background, lock icon image and label colour come from entries of the observable
 * Theme.resourceMap, and the icon size and label text size are dimension resources multiplied by
 * the observable Theme.UI_SCALE. executeBindings reads each observable only when its own dirty bit
 * or the full-rebind bit is set, and registers it under local id 0 or 1. A later change then
 * arrives in onFieldChange, sets that bit and triggers another pass. The item variable is only
 * stored and never marks anything dirty.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class LockItemBinding extends ItemObjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * vCenter has an id but no binding expression, so it is mapped to slot 3 of the bindings array
     * and handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vCenter, 3);
    }
    @NonNull
    private final android.widget.ImageView lockIcon;

    // one bit per observable; 0x8 rebinds everything
    private long mDirtyFlags = -1L;

    public LockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: container, lock icon, label and vCenter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding tracks, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.support.constraint.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2], (android.view.View) bindings[3]
        );
        this.container.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[1];
        this.lockIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 hits both masks, 0x9 and 0xa, so the next pass refreshes every view and
            // registers both observables.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings: 0 for the
        // colour map, 1 for the scale.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when it is set; any other id
        // is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 52 is the only id accepted; anything else returns false.
            if (52 == variableId) {
                setItemData(variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItemData(@Nullable Object itemData) {
        // There is no dirty bit and no requestRebind here, and no view reads mItem, so a new item
        // changes nothing on screen.
        this.mItem = itemData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ThemeColorsGetLockYellow = null;
        int containerBackgroundColorB27 = 0;
        int lockIconImageRes = 0;
        int lockTextColorC7 = 0;
        float lockTextSize = 0;

        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> ThemeColorsGet = null;
        java.lang.Integer ThemeColorsGetB27 = null;
        ObservableFloat UiScale = null;
        float UiScaleGet = 0;
        java.lang.Integer ThemeColorsGetC7 = null;
        float lockIconPx28 = 0;
        float lockIconPx30 = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                        // read Theme.resourceMap
                        ThemeColors = Theme.resourceMap;

                    // Registering on each colour pass keeps the binding subscribed to the current
                    // Theme.resourceMap, so its later changes reach onChangeThemeColors.
                    updateRegistration(0, ThemeColors);

                    if (ThemeColors != null) {
                        ThemeColorsGet = ThemeColors.get();
                    }
                    if (ThemeColorsGet != null) {
                        ThemeColorsGetLockYellow = ThemeColorsGet.get("ic_yellow_lock");
                        ThemeColorsGetB27 = ThemeColorsGet.get("B27");
                        ThemeColorsGetC7 = ThemeColorsGet.get("C7");
                    }

                // A null map or a missing key gives a null Integer, which safeUnbox turns into 0;
                // for example, a map without "B27" leaves the container background at colour 0,
                // which is fully transparent.
                lockIconImageRes = ViewDataBinding.safeUnbox(ThemeColorsGetLockYellow);
            containerBackgroundColorB27 = ViewDataBinding.safeUnbox(ThemeColorsGetB27);
            lockTextColorC7 = ViewDataBinding.safeUnbox(ThemeColorsGetC7);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                        // read Theme.UI_SCALE
                        UiScale = Theme.UI_SCALE;

                    updateRegistration(1, UiScale);

                    // A null UI_SCALE leaves the factor at 0, which makes all three sizes 0.
                    if (UiScale != null) {
                        UiScaleGet = UiScale.get();
                    }

                        // dimensions scaled by the UI scale factor
                        lockTextSize = this.label.getResources().getDimension(R.dimen.S4) * UiScaleGet;
                        // Worked example: if the dimension resolves to 40 px and the scale is 1.5,
                        // the value passed on is 60 px.
                        lockIconPx28 = this.lockIcon.getResources().getDimension(R.dimen.px28) * UiScaleGet;
                        lockIconPx30 = UiScaleGet * this.lockIcon.getResources().getDimension(R.dimen.px30);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The B27 and C7 entries are used as raw colour values, while the "ic_yellow_lock"
            // entry is used as an image resource id.
            this.container.setBackgroundColor(containerBackgroundColorB27);
            BindingAdapters.setImageRes(this.lockIcon, lockIconImageRes);
            this.label.setTextColor(lockTextColorC7);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleSize(this.lockIcon, lockIconPx28, lockIconPx30);
            // TextViewBindingAdapter.setTextSize applies the value in pixels, so the scaled
            // dimension is used as it is.
            TextViewBindingAdapter.setTextSize(this.label, lockTextSize);
        }
    }
}
