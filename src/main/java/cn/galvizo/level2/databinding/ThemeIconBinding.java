/*
 * Styles an empty-state view of an icon and a label from the shared theme map. The constructor
 * registers nothing itself. invalidateAll sets bit 2, and the first executeBindings registers the
 * theme observer. After that, theme changes set bit 1 and trigger the same update: the icon
 * resource comes from key "ic_default" and the label colour from key "T3".
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeIconBinding extends TradedetailEmptyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public ThemeIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by tag: the container at slot 0, the icon at 1 and the label at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThemeIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 1. Returning true asks the base class to rebind.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> THEME, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the single update block below, which checks mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the theme map, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onThemeChanged((ObservableField) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Integer key = null;
        Integer key1 = null;
        HashMap<String, Integer> theme = null;

        // Both keys stay null if the observable or its map is null, or if the key is absent.
        if ((dirtyFlags & 3L) != 0L) {
            ObservableField<HashMap<String, Integer>> THEME = Theme.themeMap;
            updateRegistration(0, THEME);

            if (THEME != null) {
                theme = THEME.get();
            }

            if (theme != null) {
                key = theme.get("ic_default");
            }

            if (theme != null) {
                key1 = theme.get("T3");
            }
        }

        if ((dirtyFlags & 3L) != 0L) {

            // safeUnbox turns a null key into 0 for both the image resource and the text colour.
            BindingAdapters.setImageRes(this.icon, ViewDataBinding.safeUnbox(key));
            this.label.setTextColor(ViewDataBinding.safeUnbox(key1));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, though this binding stores none.
        return true;
    }
}
