/*
 * Paints one view's background with the "L2" colour from Theme.themeMap and repaints it when that
 * map changes. The constructor hands the first mapped view to SingleViewBinding as divider and
 * calls invalidateAll. executeBindings then reads the map, registers it as local field 0 and sets
 * the colour. Later theme changes set bit 0x1, which starts another pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeBackgroundBinding extends SingleViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public ThemeBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Only a whole-observable change, fieldId 0, counts; it sets 0x1 and returns true so a rebind
     * follows.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; together with the theme bit it forms the 0x3
                // mask checked below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a theme change during this pass
            // sets 0x1 again and schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(0, themeMap);
                HashMap<String, Integer> themeMapValue = null;
                if (themeMap != null) {
                    // read theme.themeMap
                    themeMapValue = themeMap.get();
                }

        // safeUnbox turns a missing map or key into 0 rather than throwing, so the background
        // becomes colour 0, fully transparent.
        backgroundColor = safeUnbox(themeMapValue != null ? themeMapValue.get("L2") : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            divider.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    private ThemeBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[0]
            );
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
