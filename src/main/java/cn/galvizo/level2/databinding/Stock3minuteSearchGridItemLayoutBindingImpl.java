/*
 * Binds a grid item to the shared theme colour map and UI scale, as the popup binding does,
 * through dirty bits set by change handlers and applied in executeBindings. Colours go to the
 * item's background and two texts. Sizes use the scale capped at 1, while the second text's
 * drawable gets the uncapped scale. The class declares its own rootLayout, a FrameLayout, which
 * hides the parent's LinearLayout of the same name, so the code writes super.rootLayout to reach
 * the inner one.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class Stock3minuteSearchGridItemLayoutBindingImpl extends Stock3minuteSearchGridItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the theme changed, bit 2 the scale, and bit 4 a full invalidate; -1 sets every
     * bit for the first pass.
     */
    private long mDirtyFlags = -1L;

    public Stock3minuteSearchGridItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all 4 views are located by tag alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> t, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat ui_scale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int t1Color;
        float textSize;
        float contentHeight;
        int rootBgColor;
        float scale;
        int t3Color;
        float titleSize;
        // The flags are cleared under the lock, so a change raised while binding sets fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A scale-only change sets flags to 2: 2 & 5 is 0, so the theme is not read and no colours
        // are set.
        if ((5L & dirtyFlags) != 0L) {

            android.databinding.ObservableField<HashMap<String, Integer>> theme = cn.galvizo.level2.util.Theme.t;
            this.updateRegistration(0, theme);

            HashMap<String, Integer> themeT = theme != null ? theme.get() : null;
            t1Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T1") : null);
            // This value goes to setBackgroundRes rather than setBackgroundColor; a missing key
            // gives 0.
            rootBgColor = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("stock3minute_grid_bg_black") : null);
            t3Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T3") : null);
        } else {
            t1Color = 0;
            rootBgColor = 0;
            t3Color = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {

            android.databinding.ObservableFloat theme = cn.galvizo.level2.util.Theme.UI_SCALE;
            this.updateRegistration(1, theme);


            // If UI_SCALE is null, scale is 0, so every size and the drawable scale become 0.
            scale = theme != null ? theme.get() : 0f;
            // sizes never grow past the unscaled dimension; the drawable scale keeps the raw value
            float minScale = Math.min(1, scale);
            // For example, at scale 0.8 the text is 0.8 times px28; at scale 1.5, minScale is 1
            // and px28 is used unchanged.
            textSize = this.textOne.getResources().getDimension(R.dimen.px28) * minScale;
            contentHeight = super.rootLayout.getResources().getDimension(R.dimen.px154) * minScale;
            titleSize = this.textTwo.getResources().getDimension(R.dimen.px31) * minScale;
        } else {
            scale = 0;
            textSize = 0;
            contentHeight = 0;
            titleSize = 0;
        }
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setBackgroundRes(super.rootLayout, rootBgColor);
            this.textOne.setTextColor(t3Color);
            this.textTwo.setTextColor(t1Color);
        }
        if ((dirtyFlags & 6L) != 0L) {
            DataBindingAdapters.setScaleHeight(super.rootLayout, contentHeight);
            DataBindingAdapters.setTextSizePx(this.textOne, textSize);
            // The drawable gets the uncapped scale, so at 1.5 it grows while the text size stays
            // at its base dimension.
            DataBindingAdapters.setDrawableScale(this.textTwo, scale);
            DataBindingAdapters.setTextSizePx(this.textTwo, titleSize);
        }
    }

    private Stock3minuteSearchGridItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the observed slot count; bindings[1] becomes the parent's rootLayout, and
        // indexes 3 and 2 become textOne and textTwo.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Index 0 is the outer FrameLayout stored in this class's own field; both root fields get
        // their mapping tags cleared.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.rootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Null means no views are looked up by id.
        sViewsWithIds = null;
    }
}
