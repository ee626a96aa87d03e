/*
 * Colours a row of five text cells inside a container from the shared Theme.themeMap. Key B4 sets
 * the container background and T3 the text colour of every cell. A change to the map sets bit 0x1,
 * and invalidateAll sets 0x2. Either one reapplies all six colours in a single pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class StockPriceRowBinding extends LinearBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvCell1;
    @NonNull
    private final android.widget.TextView tvCell2;
    @NonNull
    private final android.widget.TextView tvCell3;
    @NonNull
    private final android.widget.TextView tvCell4;
    @NonNull
    private final android.widget.TextView tvCell5;

    public StockPriceRowBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are root at 0, container at 1 and the five cells at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StockPriceRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked, the theme map as local id 0.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCell1 = (android.widget.TextView) bindings[2];
        this.tvCell1.setTag(null);
        this.tvCell2 = (android.widget.TextView) bindings[3];
        this.tvCell2.setTag(null);
        this.tvCell3 = (android.widget.TextView) bindings[4];
        this.tvCell3.setTag(null);
        this.tvCell4 = (android.widget.TextView) bindings[5];
        this.tvCell4.setTag(null);
        this.tvCell5 = (android.widget.TextView) bindings[6];
        this.tvCell5.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-pass bit; with the theme bit 0x1 it makes up the only mask
                // used, 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set while nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // Only field id 0, a change of the whole map value, marks the row dirty and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a theme change during this pass sets 0x1 again and
            // gets its own later pass.
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        HashMap<String, Integer> ThemeMapValue = null;
        int containerBackgroundColor = 0;
        int cellTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            Integer themeB4 = null;
            Integer themeT3 = null;
            ThemeMap = Theme.themeMap;
            // The registration under id 0 keeps this row listening to the shared map, so swapping
            // its value reaches onChangeThemeMap.
            updateRegistration(0, ThemeMap);
            if (ThemeMap != null) {
                ThemeMapValue = ThemeMap.get();
            }
            if (ThemeMapValue != null) {
                themeB4 = ThemeMapValue.get("B4");
                themeT3 = ThemeMapValue.get("T3");
            }
            // A missing "B4" or "T3" becomes 0; colour 0 has zero alpha, so the container or cells
            // would draw transparent.
            containerBackgroundColor = ViewDataBinding.safeUnbox(themeB4);
            cellTextColor = ViewDataBinding.safeUnbox(themeT3);
        }

        // The same 0x3 mask guards reading and applying, so all five cells and the container
        // always change together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCell1.setTextColor(cellTextColor);
            this.tvCell2.setTextColor(cellTextColor);
            this.tvCell3.setTextColor(cellTextColor);
            this.tvCell4.setTextColor(cellTextColor);
            this.tvCell5.setTextColor(cellTextColor);
            this.container.setBackgroundColor(containerBackgroundColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
