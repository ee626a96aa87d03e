/*
 * Binds a list item's title, subtitle, background and divider to two app-wide observables: a
 * colour map keyed by short string codes and a UI scale float. The observer callbacks,
 * onFieldChange and its two helpers, only set bits in mDirtyFlags and return true so a rebind gets
 * scheduled. executeBindings later takes and clears those bits under the object's lock. It then
 * re-applies only the colour group, the size group, or both. The constructor ends with
 * invalidateAll, so the first pass sets every view and registers both observers.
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

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class AskStockItemBinding extends AskstockAutoItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the background view's ID to slot 4 of the bindings array. The root fills slot 0 and the
     * tagged views fill slots 1 to 3, matching the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.askstock_auto_item_bg, 4);
    }

    // views
    @NonNull
    private final LinearLayout mBoundView0;

    // 0x1: colour map, 0x2: UI scale, 0x4: initial bind
    private long mDirtyFlags = -1L;

    public AskStockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 slots, one per view this layout exposes, found either
        // by binding tag or through the ID table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AskStockItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observables this binding can watch: local field id 0 for the
        // colour map and id 1 for the UI scale, as used in onFieldChange and updateRegistration.
        super(
                bindingComponent,
                root,
                2,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[4],
                (android.view.View) bindings[3]);
        // These tags were only needed by mapBindings to locate the views, so they are cleared once
        // the views are held in fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.dividerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing is enough, because 0x4 falls inside both the 0x5
            // colour mask and the 0x6 size mask, so the next pass redoes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any recorded change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        return true;
    }

    private boolean onThemeChanged(
            ObservableField<HashMap<String, Integer>> Theme,
            int fieldId) {
        // Field id 0 is the whole-value change an observable sends when set. Returning true makes
        // the base class schedule a rebind; any other id is ignored.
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

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Local ids 0 and 1 are the slots passed to updateRegistration in executeBindings, so each
        // notification reaches the helper for its own observable.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object,
                        fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId
                );
        }
        return false;
    }

    private boolean onUiScaleChanged(
            ObservableFloat UI_SCALE,
            int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleColor = 0;
        int subtitleColor = 0;
        int dividerColor = 0;
        int backgroundColor = 0;
        float UI_SCALEPx29 = 0;
        float UI_SCALEPx137 = 0;
        float UI_SCALEPx31 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> Theme = cn.galvizo.level2.util.Theme.colorMap;
            updateRegistration(0, Theme);

            HashMap<String, Integer> ThemeMapValue = null;
            Integer ThemeGetB2 = null;
            Integer ThemeGetT1 = null;
            Integer ThemeGetL2 = null;
            Integer ThemeGetT3 = null;
            if (Theme != null) {
                ThemeMapValue = Theme.get();
            }
            if (ThemeMapValue != null) {
                ThemeGetB2 = ThemeMapValue.get("B2");
                ThemeGetT1 = ThemeMapValue.get("T1");
                ThemeGetL2 = ThemeMapValue.get("L2");
                ThemeGetT3 = ThemeMapValue.get("T3");
            }

            // safeUnbox turns a missing key, or a missing map, into 0. For example, a map without
            // "L2" paints the divider with colour 0, which is fully transparent.
            backgroundColor = safeUnbox(ThemeGetB2);
            subtitleColor = safeUnbox(ThemeGetT1);
            dividerColor = safeUnbox(ThemeGetL2);
            titleColor = safeUnbox(ThemeGetT3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ObservableFloat UI_SCALE = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Registering on every size pass keeps the listener attached to whatever UI_SCALE
            // instance is current.
            updateRegistration(1, UI_SCALE);

            float scale = 0;
            if (UI_SCALE != null) {
                scale = UI_SCALE.get();
            }

            // Each size is a resource dimension in pixels times the scale. For example, a 40px
            // dimension at scale 1.5 gives 60px, while a missing scale object leaves scale at 0
            // and every size at 0.
            UI_SCALEPx137 = this.subtitleText.getResources().getDimension(R.dimen.px137) * scale;
            UI_SCALEPx31 = this.subtitleText.getResources().getDimension(R.dimen.px31) * scale;
            UI_SCALEPx29 = scale * this.titleText.getResources().getDimension(R.dimen.px29);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Views are written only after all values are computed, each group under the same mask
            // that computed it.
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
            this.mBoundView0.setBackgroundColor(backgroundColor);
            this.dividerView.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleText, UI_SCALEPx29);
            DataBindingAdapters.setScaleWidth(this.subtitleText, UI_SCALEPx137);
            DataBindingAdapters.setTextSizePx(this.subtitleText, UI_SCALEPx31);
        }
    }
}
