/*
 * Binds a refresh-grid layout with a title bar to the shared Theme.colorMap, with no data
 * variables. The constructor maps six views, clears the tags of the three bound ones and calls
 * invalidateAll to set the initial-binding bit 0x2. Later colorMap changes reach onFieldChange,
 * which sets bit 0x1 in mDirtyFlags. executeBindings snapshots and clears the flags, recolors the
 * root, frame container and title bar when either bit is set, and enables translucent status only
 * on the initial pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class Stock3minuteHistoryBinding extends RefreshGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 3 to 5 are views found by id only; the size 6 passed to mapBindings must stay
        // one more than the largest, 5.
        sViewsWithIds.put(R.id.stock3minute_grid_refresh, 3);
        sViewsWithIds.put(R.id.stock3minute_history_grid, 4);
        sViewsWithIds.put(R.id.stock3minute_emptyview, 5);
    }

    public Stock3minuteHistoryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Stock3minuteHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register; Theme.colorMap is local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout) bindings[3]
            , (android.widget.GridView) bindings[4]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        this.layoutRoot.setTag(null);
        this.frameContainer.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeThemeColorMap(android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        // Only fieldId 0 (the whole value replaced) marks colorMap dirty with bit 0x1; other ids
        // cause no rebind.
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
                // Assigning 0x2 is enough for the first pass, because mask 0x3 contains it and so
                // do the translucent-status check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColorMap((android.databinding.ObservableField) object, fieldId);
        }
        return false;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a colorMap change during binding sets a bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeMapB1 = 0;
        int themeMapB6 = 0;
        int themeMapT8 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            // Re-registering local field 0 on each pass keeps the listener attached to whatever
            // instance Theme.colorMap currently holds.
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> themeMap = themeColorMap != null ? themeColorMap.get() : null;
            Integer themeMapB6Value = null;
            Integer themeMapB1Value = null;
            Integer themeMapT8Value = null;
            if (themeMap != null) {
                themeMapB6Value = themeMap.get("B6");
                themeMapB1Value = themeMap.get("B1");
                themeMapT8Value = themeMap.get("T8");
            }

            // A null map or a missing key yields null, which safeUnbox turns into 0, so that view
            // gets color 0.
            themeMapB6 = ViewDataBinding.safeUnbox(themeMapB6Value);
            themeMapB1 = ViewDataBinding.safeUnbox(themeMapB1Value);
            themeMapT8 = ViewDataBinding.safeUnbox(themeMapT8Value);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutRoot.setBackgroundColor(themeMapB1);
            this.frameContainer.setBackgroundColor(themeMapB1);
            this.titleBar.setBackgroundColor(themeMapB6);
            this.titleBar.setTextColor(themeMapT8);
        }
        // Only the initial-binding bit reaches this block; a colorMap change alone (0x1) recolors
        // views without repeating it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
