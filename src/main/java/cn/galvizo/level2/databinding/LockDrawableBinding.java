/*
 * Styles a row with a title text and an icon view using two observable theme sources: a colour map
 * and a UI scale factor. A change to either arrives through onFieldChange, which sets bit 1 or bit
 * 2, so executeBindings reapplies only the affected part: the text colour, or the text size and
 * icon dimensions. A full invalidation (bit 8) does everything and also paints the icon background
 * from Theme.C7. The updateRegistration calls inside executeBindings are what subscribe this
 * binding to the two observables, so change callbacks can only arrive after a pass has run those
 * branches.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class LockDrawableBinding extends ObjectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ivLock view is placed at index 3 of the bindings array, which the constructor passes
        // to the parent as the ImageView.
        sViewsWithIds.put(R.id.ivLock, 3);
    }

    // bit 1: theme colours, bit 2: UI scale, bit 8: everything
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;

    public LockDrawableBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        // A fieldId of 0 means the whole observable changed. Any other id returns false, so no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        // The same rule as for the colour map applies here, but it sets bit 2, which only the
        // scale-dependent steps test.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots in executeBindings: slot 0 is the
        // colour map and slot 1 is the UI scale.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        // Id 52 only stores the item data. No dirty bit is set, so this call does not refresh any
        // view.
        if (52 == intel) {
            setData((Object) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object ItemData) {
        this.itemData = ItemData;
    }

    @Override
    protected void executeBindings() {
        float res8;
        float mUiScale;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 9 is the colour bit or the full-rebind bit. After a colour-map change the flags are
        // 1, so only the text colour is recomputed and applied.
        long dirtyFlags2 = dirtyFlags & 9L;
        int C7 = 0;
        int t5 = 0;
        if (dirtyFlags2 != 0L) {
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Registering slot 0 is what routes later changes of the colour map to onFieldChange
            // with localFieldId 0.
            updateRegistration(0, theme);
            HashMap<String, Integer> themeValue = theme != null ? theme.get() : null;
            Integer t5Value = null;
            if (themeValue != null) {
                t5Value = themeValue.get("T5");
            }
            // safeUnbox turns a missing "T5" entry, or a missing map, into 0, so the text colour
            // falls back to 0 instead of throwing.
            t5 = safeUnbox(t5Value);
        }
        long c7Flags = dirtyFlags & 8L;
        if (c7Flags != 0L) {
            // Theme.C7 is read only on a full rebind. A later change to it is not picked up until
            // invalidateAll runs again.
            C7 = Theme.C7;
        }
        // Mask 0xA is bit 2 plus bit 8. A scale change gives flags 2, and 2 & 0xA = 2, so sizes
        // are recomputed while the colour and background steps are skipped.
        long scaleFlags = dirtyFlags & 0xaL;
        res8 = 0.0F;
        mUiScale = 0.0F;
        float res90 = 0.0F;
        float res480 = 0.0F;
        if (scaleFlags != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                // If the observable is null the scale stays 0, so every scaled dimension below
                // becomes 0.
                mUiScale = uiScale.get();
            }
            // Each dimension resource is multiplied by the current scale. For example, a 100 px
            // dimension with a scale of 1.5 gives 150 px.
            res90 = this.iconView.getResources().getDimension(R.dimen.px90) * mUiScale;
            res480 = this.iconView.getResources().getDimension(R.dimen.px480) * mUiScale;
            res8 = mUiScale * this.titleText.getResources().getDimension(R.dimen.S8);
        }
        if (dirtyFlags2 != 0L) {
            this.titleText.setTextColor(t5);
        }
        if (scaleFlags != 0L) {
            // Text size and icon size are applied in the same branch, so both always reflect the
            // same scale value.
            DataBindingAdapters.setTextSizePx(this.titleText, res8);
            DataBindingAdapters.setScaleSize(this.iconView, res480, res90);
        }
        if (c7Flags != 0L) {
            // The background uses C7 as its colour and 5.0F as one float parameter. Every other
            // argument is 0 or null.
            Drawables.setViewBackground(this.iconView, 0, C7, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    private LockDrawableBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 passed to the parent is the number of observable slots, which matches the two
        // cases in onFieldChange.
        super(component, root, 2, (ImageView) bindings[3], (TextView) bindings[2], (View) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll makes the first pass set the colour, sizes and background and
        // register both observables.
        invalidateAll();
    }
}
