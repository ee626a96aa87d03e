/*
 * Binds one multi-stock list item's views to the app-wide theme: text colours, UI scale and a
 * shared typeface, each held as an observable in Theme. During binding, each observable is
 * registered under a local field id. When one fires, onFieldChange sets the matching dirty bit and
 * asks for a rebind. executeBindings then snapshots and clears the dirty bits, recomputes only the
 * values whose bits are set, and pushes them to the views. A full invalidation sets bit 0x8, which
 * every mask in executeBindings includes, so it refreshes everything; the background colour is
 * read only on that full pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class ItemMultiStockBinding extends MultiFsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores them at slots 7 and 8 so
     * the private constructor can pass them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.marketCell, 7);
        sViewsWithIds.put(R.id.rl_item_multi_stock_bottom, 8);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Walks the inflated tree once through mapBindings into a nine-slot array (indexes 0 to 8),
     * then hands that array to the private constructor.
     */
    public ItemMultiStockBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed up is the number of observables this binding registers, local field ids 0, 1
     * and 2. Slot 0 is kept here as the root layout; the other slots go to the superclass.
     */
    private ItemMultiStockBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (cn.galvizo.level2.multistock.fs.MultiFsContainer) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // mapBindings finds bound views by their tags; once each view is captured, its tag is
        // cleared to null.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x8 rather than ORing it in; every mask in executeBindings
     * includes 0x8, so the next pass recomputes and reapplies all values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * localFieldId is the id given to updateRegistration in executeBindings: 0 for the colour map,
     * 1 for the scale, 2 for the typeface. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object notice that ObservableField.set sends. It sets bit 0x1 so that
     * only the colour block and the colour setters rerun; any other field id is ignored.
     */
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

    /**
     * Same pattern as the colour handler, setting bit 0x2 so only the size block reruns.
     */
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

    /**
     * Sets bit 0x4, which the typeface blocks test through mask 0xc.
     */
    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Works in two phases: it first computes each value whose mask matches, then applies values in
     * later blocks that use the same masks. Example: a scale change leaves 0x2; 0x2 & 0xa is
     * nonzero, while 0x2 & 0x9 and 0x2 & 0xc are zero, so only sizes are recomputed and applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int titleColor = 0;
        int priceColor = 0;
        int backgroundColor = 0;
        android.graphics.Typeface dynamicTypeface = null;
        float scale = 0.0f;
        float titleTextSize = 0.0f;
        float iconWidth = 0.0f;
        float volumeTextSize = 0.0f;
        float containerHeight = 0.0f;
        float priceTextSize = 0.0f;
        float iconHeight = 0.0f;
        float changeTextSize = 0.0f;
        float priceWidth = 0.0f;
        // Snapshot and clear under the lock, so a change that arrives mid-bind sets a fresh bit
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering again on each pass keeps the binding listening to whatever observable
            // Theme.colors holds now, even if it was replaced.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer priceValue = null;
            Integer titleValue = null;
            if (colorMap != null) {
                priceValue = colorMap.get("T1");
                titleValue = colorMap.get("C6");
            }
            // safeUnbox turns a missing key or a missing map into 0, so the colour becomes 0
            // instead of throwing.
            priceColor = safeUnbox(priceValue);
            titleColor = safeUnbox(titleValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // If Theme.UI_SCALE is null, scale stays 0.0 and every size below becomes 0.
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // the item scales up to at most 1.1 times its base size
            float limitedScale = Math.min(1.1f, scale);
            // Each size is a dimension in pixels times the clamped scale. For example, scale 1.25
            // clamps to 1.1, so a 20px dimension becomes 22px; scale 0.9 passes through and gives
            // 18px.
            titleTextSize = titleText.getResources().getDimension(R.dimen.S9) * limitedScale;
            iconWidth = this.icon.getResources().getDimension(R.dimen.px21) * limitedScale;
            volumeTextSize = volumeText.getResources().getDimension(R.dimen.S9) * limitedScale;
            containerHeight = container.getResources().getDimension(R.dimen.px312) * limitedScale;
            priceTextSize = priceText.getResources().getDimension(R.dimen.S9) * limitedScale;
            iconHeight = this.icon.getResources().getDimension(R.dimen.px22) * limitedScale;
            changeTextSize = changeText.getResources().getDimension(R.dimen.S9) * limitedScale;
            priceWidth = limitedScale * priceText.getResources().getDimension(R.dimen.px120);
        }
        // Theme.B1 is read directly and is not observed, so a later change to it only shows after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            backgroundColor = Theme.B1;
        }
        // Mask 0xc matches the typeface bit or a full rebind; a null observable leaves the
        // typeface null, and that null is then applied.
        if ((dirtyFlags & 0xcL) != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                dynamicTypeface = digtalTypefaceO.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.container, containerHeight);
            DataBindingAdapters.setScaleSize(this.icon, iconWidth, iconHeight);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setScaleWidth(this.priceText, priceWidth);
            // priceText uses its own setTextSizePx instead of the adapter used for the other text
            // views.
            this.priceText.setTextSizePx(priceTextSize);
            DataBindingAdapters.setTextSizePx(this.changeText, changeTextSize);
            DataBindingAdapters.setTextSizePx(this.volumeText, volumeTextSize);
        }
        // Only a full rebind repaints the background; backgroundColor is passed in two positions
        // and every other argument is a fixed value.
        if ((dirtyFlags & 0x8L) != 0) {
            Drawables.setViewBackground(this.rootLayout, 0, backgroundColor, backgroundColor, 1.0F, 0, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
        // priceText is not given this typeface.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleText.setTypeface(dynamicTypeface);
            this.changeText.setTypeface(dynamicTypeface);
            this.volumeText.setTypeface(dynamicTypeface);
        }
        // Colours are applied last: titleText takes the value under "C6" and priceText the value
        // under "T1". changeText and volumeText get no colour here.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setTextColor(titleColor);
            this.priceText.setTextColor(priceColor);
        }
    }
    // dirty flag bits: 0x1 theme colors, 0x2 UI scale, 0x4 typeface, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
