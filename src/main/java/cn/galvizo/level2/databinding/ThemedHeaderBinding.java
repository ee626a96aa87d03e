/*
 * Binds a themed header card. It colors the root, two divider spacers and three text views from
 * the Theme color map, and scales the root height and text sizes by Theme.UI_SCALE. Both are
 * observed through registration slots 0 and 1, whose callbacks OR bits 1 and 2 into mDirtyFlags.
 * executeBindings takes and clears the flags and reapplies only the matching group. It holds no
 * variables of its own, so everything it shows comes from Theme.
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
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

// Dirty bits: 1 = theme colors, 2 = UI scale, 4 = full rebind
public class ThemedHeaderBinding extends ConstraintCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final View mSpacerTop;
    @NonNull
    private final View mSpacerBottom;

    public ThemedHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views: the root, the two spacers and the three text views, which
        // the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ThemedHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.root.setTag(null);
        this.mSpacerTop = (View) bindings[1];
        this.mSpacerTop.setTag(null);
        this.mSpacerBottom = (View) bindings[5];
        this.mSpacerBottom.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange slot 0; only field id 0 sets bit 1 and asks for a rebind, and
     * other ids return false.
     */
    private boolean onColorsChanged(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks of executeBindings (5 and 6), so a full rebind reapplies both
            // colors and sizes.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onColorsChanged((ObservableField) object, fieldId);
            case 1:
                return onScaleChanged((ObservableFloat) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int tem_textColor;
        int tem_bgColor = 0;
        int tem_dividerColor;
        Integer colorsB1unboxColors = null;
        Integer colorsT3unboxColors = null;
        Integer colorsL2unboxColors = null;
        float scale = 0.0f;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 5 is colors changed (1) or full rebind (4).
        long j = dirtyFlags & 5;
        if (j != 0) {
            HashMap<String, Integer> colors;
            ObservableField<HashMap<String, Integer>> objfield = Theme.colorMap;
            // Registering in slot 0 subscribes to Theme.colorMap, so a later change comes back as
            // onColorsChanged.
            updateRegistration(0, objfield);
            if (objfield != null) {
                colors = objfield.get();
            } else {
                colors = null;
            }
            if (colors != null) {
                colorsB1unboxColors = colors.get("B1");
                colorsT3unboxColors = colors.get("T3");
                colorsL2unboxColors = colors.get("L2");
            }
            // B1 is the root background, L2 colors both spacers and T3 colors all three texts; a
            // missing key or a null map gives color 0.
            tem_bgColor = safeUnbox(colorsB1unboxColors);
            tem_textColor = safeUnbox(colorsT3unboxColors);
            tem_dividerColor = safeUnbox(colorsL2unboxColors);
        } else {
            tem_textColor = 0;
            tem_dividerColor = 0;
        }
        float rootContentUI_SCALE = 0.0f;
        float titleHeight = 0.0f;
        float subTitleHeight = 0.0f;
        float property = 0.0f;
        // Mask 6 is scale changed (2) or full rebind (4); registering slot 1 here subscribes to
        // UI_SCALE changes.
        if ((dirtyFlags & 6) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Root height is px60 times scale and each text size is S4 times scale, so a scale of
            // 2 doubles each resolved dimension; a null UI_SCALE leaves scale at 0 and all of them
            // at 0.
            rootContentUI_SCALE = this.root.getResources().getDimension(R.dimen.px60) * scale;
            property = this.content.getResources().getDimension(R.dimen.S4) * scale;
            subTitleHeight = this.subtitle.getResources().getDimension(R.dimen.S4) * scale;
            titleHeight = scale * this.title.getResources().getDimension(R.dimen.S4);
        }
        if ((dirtyFlags & 6) != 0) {
            DataBindingAdapters.setScaleHeight(this.root,rootContentUI_SCALE);
            DataBindingAdapters.setTextSizePx(this.title,titleHeight);
            DataBindingAdapters.setTextSizePx(this.subtitle,subTitleHeight);
            DataBindingAdapters.setTextSizePx(this.content,property);
        }
        if ((j != 0)) {
            this.root.setBackgroundColor(tem_bgColor);
            this.mSpacerTop.setBackgroundColor(tem_dividerColor);
            this.mSpacerBottom.setBackgroundColor(tem_dividerColor);
            this.title.setTextColor(tem_textColor);
            this.subtitle.setTextColor(tem_textColor);
            this.content.setTextColor(tem_textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
