/*
 * Binds a bar layout to two shared observables: its background color comes from the Theme.colors
 * map, and its height is Theme.UI_SCALE times a dimension resource. A change to either observable
 * sets its own dirty bit through onFieldChange and leads to a rebind, in which executeBindings
 * reapplies only the affected property. The three variables accepted by setVariable are stored in
 * inherited fields but set no dirty bit, so executeBindings never reads them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.PlaceholderItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ColorBarBinding extends ConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: theme colors, 0x2: UI scale, 0x20: rebind everything
    private long mDirtyFlags = -1;

    public ColorBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, the root layout itself, since no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ColorBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is Theme.colors and slot 1 is
        // Theme.UI_SCALE.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of both masks 0x21 and 0x22, so this bit alone drives every branch of
            // executeBindings.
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
        // Ids 22, 33 and 34 are accepted; any other id returns false.
        if (22 == variableId) {
            setPageData((PlaceholderItem) variable);
        } else if (33 == variableId) {
            // The Integer is unboxed for setBarColor, so the value passed for id 33 must be
            // non-null.
            setBarColor((Integer) variable);
        } else if (34 == variableId) {
            setItemStyle((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageData(@Nullable PlaceholderItem PageData) {
        // This only stores the value; no dirty bit is set and no rebind is requested.
        this.placeholder = PageData;
    }

    public void setBarColor(int BarColor) {
        this.position = BarColor;
    }

    public void setItemStyle(@Nullable DataProvider ItemStyle) {
        this.dataProvider = ItemStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                // Slot 1 is the Theme.UI_SCALE registration; a change to it affects only the bar
                // height.
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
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
            // Any change to the float arrives as field id 0 and marks the height dirty.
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset together under the lock, so a change that arrives mid-pass
            // triggers a later pass of its own.
            mDirtyFlags = 0;
        }

        int barBackgroundColor = 0;
        float barHeight = 0f;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> colorMap = null;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            }
            // A missing map or key yields 0 through safeUnbox, and that 0 is applied as the
            // background color.
            barBackgroundColor = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("B2") : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            // Re-registering slot 1 keeps the listener on whatever ObservableFloat Theme.UI_SCALE
            // holds now.
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                barHeight = UiScale.get();
            }
            // Height is the scale times the px20 dimension in pixels; for example, scale 1.5 with
            // a 20px dimension gives 30f. If UiScale is null, barHeight stays 0 and so does the
            // product.
            barHeight *= this.rootLayout.getResources().getDimension(R.dimen.px20);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.rootLayout.setBackgroundColor(barBackgroundColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, barHeight);
        }
    }
}
