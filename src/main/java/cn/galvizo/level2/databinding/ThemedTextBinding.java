/*
 * Styles a title row from the theme: the title text color comes from key "SP19" and a background
 * view's color from "L2" in the observable map Theme.t, and the title size is Theme.UI_SCALE times
 * the px29 dimension. executeBindings registers both observables, slot 0 for colors and slot 1 for
 * scale. A change from either arrives in onFieldChange, sets bit 0x1 or 0x2 and leads to another
 * pass, and bit 0x20 forces everything. The data, color index and handler setters only store their
 * values: they set no dirty bit, request no rebind, and executeBindings reads none of them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemedTextBinding extends GenericItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView;

    public ThemedTextBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ThemedTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, one for Theme.t and one for Theme.UI_SCALE.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (android.view.View) bindings[2];
        this.backgroundView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside both masks 0x21 and 0x22, so a full refresh recomputes colors and
            // size.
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

    private boolean onChangeColors(android.databinding.ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * As with colors, only fieldId 0, the notification for a newly set value, marks the scale
     * dirty and asks for a rebind.
     */
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index tells which observable fired: 0 is the color map, 1 the scale; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, and the (int) cast unboxes, so a null or non-Integer color
        // index throws.
        if (22 == variableId) {
            setData((Object) variable);
        } else if (33 == variableId) {
            setColorIndex((int) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object Data) {
        this.data = Data;
    }

    public void setColorIndex(int ColorIndex) {
        this.state = ColorIndex;
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.handler = EventHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a change that lands during the pass set fresh
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        Integer titleTextKey = null;
        java.util.HashMap backgroundViewColorsGet = null;
        float uiScaleTitleTextResourcesGetDimensionPx29 = 0f;
        Integer backgroundViewColorsGetL2Integer = null;
        int backgroundViewColorsGetL2 = 0;
        float UiScaleGet = 0f;

        // A missing map or key leaves the Integer null and safeUnbox makes it 0, so the title text
        // and background then get color 0.
        if (((dirtyFlags & 0x21) != 0)) {
            ObservableField<HashMap<String, Integer>> Colors = Theme.t;
            updateRegistration(0, Colors);
            if (Colors != null) {
                backgroundViewColorsGet = Colors.get();
                if (backgroundViewColorsGet != null) {
                    titleTextKey = (Integer) backgroundViewColorsGet.get("SP19");
                    backgroundViewColorsGetL2Integer = (Integer) backgroundViewColorsGet.get("L2");
                }
            }
            titleTextKey = ViewDataBinding.safeUnbox(titleTextKey);
            backgroundViewColorsGetL2 = ViewDataBinding.safeUnbox(backgroundViewColorsGetL2Integer);
        }
        // getDimension returns pixels. For example, a scale of 1.5 and a dimension that resolves
        // to 20 pixels give a size of 30 pixels. A null Theme.UI_SCALE leaves the factor at 0f,
        // and the size becomes 0.
        if (((dirtyFlags & 0x22) != 0)) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                // read UiScale.get()
                UiScaleGet = uiScale.get();
            }
            // read titleText.getResources()
            // read titleText.getResources().getDimension(R.dimen.px29)
            uiScaleTitleTextResourcesGetDimensionPx29 = (UiScaleGet) * (titleText.getResources().getDimension(R.dimen.px29));
        }
        // Colors are applied only when the map changed or on a full refresh, independently of the
        // size update below.
        if ((dirtyFlags & 0x21) != 0) {
            this.backgroundView.setBackgroundColor(backgroundViewColorsGetL2);
            this.titleText.setTextColor(titleTextKey);
        }
        if ((dirtyFlags & 0x22) != 0) {
            // Receives the scaled pixel value computed above, so a scale change alone resizes the
            // title without touching its colors.
            DataBindingAdapters.setTextSizePx(this.titleText, uiScaleTitleTextResourcesGetDimensionPx29);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
