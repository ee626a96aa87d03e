/*
 * Binds a container and one text view to two shared observables. The theme color map's "T3" entry
 * colors the text, and a UI scale multiplies the S4 dimension to set the text size in pixels.
 * setVariable routes three variable ids to setters that store a value, a rank and a DataProvider
 * in superclass fields. A change to the theme (local id 0) or to the scale (local id 1) sets its
 * own dirty bit. executeBindings then recomputes only the parts whose bit, or the full-rebind bit
 * 0x20, is set.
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

import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ScaledTextBinding extends DataOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView priceView;

    // 0x1 theme colors, 0x2 UI scale, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public ScaledTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScaledTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable-field count and matches local ids 0 and 1.
        super(bindingComponent, root, 2
        );

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        this.priceView = (TextView) bindings[1];
        this.priceView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 passes both the 0x21 and the 0x22 masks, so a full rebind refreshes both color
            // and size.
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
        // Ids other than 22, 33 and 34 return false, which tells the caller the variable did not
        // apply to this layout.
        if (22 == variableId) {

            setValue((Object) variable);
        } else if (33 == variableId) {

            // The cast unboxes an Integer, so a null or non-Integer value for id 33 throws.
            setRank((int) variable);
        } else if (34 == variableId) {

            setHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setValue(@Nullable Object value) {
        // The three setters store their values without setting a dirty bit or requesting a rebind,
        // because executeBindings reads none of these fields.
        this.data = value;
    }

    public void setRank(int rank) {
        this.index = rank;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.state = handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float UiScaleUiScale = 0f;
        java.lang.Integer t3Color = null;
        float priceViewDimenS4 = 0f;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> t = Theme.t;
            // Registering under local id 0 routes later theme changes to onChangeTheme through
            // onFieldChange.
            updateRegistration(0, t);
            HashMap<String, Integer> tJavaUtilMap = t != null ? t.get() : null;
            if (tJavaUtilMap != null) {
                t3Color = tJavaUtilMap.get("T3");
            }

            // A null map or a missing "T3" key becomes color 0 rather than a null passed to
            // setTextColor.
            t3Color = ViewDataBinding.safeUnbox(t3Color);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            // A null UI_SCALE gives scale 0, which makes the text size 0.
            UiScaleUiScale = UiScale != null ? UiScale.get() : 0f;
            // For example, an S4 of 14 px at scale 1.5 gives 21 px.
            priceViewDimenS4 = this.priceView.getResources().getDimension(R.dimen.S4) * UiScaleUiScale;
        }
        // Color and size are applied under separate masks. A scale-only change (0x2) leaves the
        // color as it is, and a theme-only change (0x1) leaves the size as it is.
        if ((dirtyFlags & 0x21L) != 0) {

            this.priceView.setTextColor(t3Color);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            DataBindingAdapters.setTextSizePx(this.priceView, priceViewDimenS4);
        }
    }

}
