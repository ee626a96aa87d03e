package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the group title and divider to the L2 and T3 theme colors and scales the title text by
 * Theme.UI_SCALE. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4 full rebind.
 */
public class TableViewItemPatternerBindingImpl extends TableViewItemPatternerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are indices into the six-entry mapped array; indices 0 to 2 are cast in the
        // constructor as the root, title text and divider.
        sViewsWithIds.put(R.id.leftView, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.rightView, 5);
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final View divider;

    private long dirtyFlags = -1L;

    public TableViewItemPatternerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TableViewItemPatternerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: 0 the theme map, 1 the UI scale.
        super(bindingComponent, root, 2,
                (CellGroup) bindings[3],
                (CellGroup) bindings[5]
                , (HView) bindings[4]
                , (TextView) bindings[1]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so a full rebind runs the color and the size
            // step.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids follow the registrations in executeBindings; only fieldId 0
                // marks the binding dirty.
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float uiScaleConvert = 0;
        int themeL2ThemeGetGet = 0;
        int themeT3ThemeGetGet = 0;

        // 0x5 is the theme bit or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            updateRegistration(0, theme);
            HashMap<String, Integer> themeGet = theme != null ? theme.get() : null;
            Integer themeL2 = null;
            Integer themeT3;
            // Without a map both colors unbox to 0.
            if (themeGet != null) {
                themeL2 = themeGet.get("L2");
                themeT3 = themeGet.get("T3");
            } else {
                themeT3 = null;
            }
            themeL2ThemeGetGet = safeUnbox(themeL2);
            themeT3ThemeGetGet = safeUnbox(themeT3);
        }

        // 0x6 is the UI scale bit or a full rebind. For example, a scale of 1.2 with S6 resolving
        // to 30 px gives 36 px.
        if ((dirtyFlags & 0x6L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // A null UI_SCALE leaves the factor at 0, so the text size becomes 0.
            if (uiScale != null) {
                uiScaleConvert = uiScale.get();
            }
            // scale the title text size
            uiScaleConvert = uiScaleConvert * this.titleText.getResources().getDimension(R.dimen.S6);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setBackgroundColor(themeL2ThemeGetGet);
            this.titleText.setTextColor(themeT3ThemeGetGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleText, uiScaleConvert);
        }
    }
}
