/*
 * Binds a refreshable list screen's container and title bar to the shared theme color map. The
 * constructor maps three views, finding the list view by its id rather than by a tag, and marks a
 * full bind pending. executeBindings reads keys B1, B6 and T8 from Theme.t to set the container
 * background, the title bar background and the title bar text color. Dirty bit 0x1 marks a theme
 * change and 0x2 a full invalidation. The translucent status setting is applied only when 0x2 is
 * set, which only invalidateAll does.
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

public class SortListBinding extends RefreshListBinding    {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The list view has no binding tag, so this id table places it in slot 2 of the
        // mapBindings array. It is passed to the superclass but never bound here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_szpx, 2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SortListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SortListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: the theme map at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (cn.galvizo.level2.widget.YMRefreshListView) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        this.container.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both the theme mask 0x3 and the translucency check.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Setting Theme.t as a whole value (field id 0) raises bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock keeps a concurrent change from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeMapGetStaticColor6 = 0;
        int themeMapGetStaticColor1 = 0;
        int themeMapGetStaticColor8 = 0;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        java.util.HashMap<String, Integer> ThemeMapMap = null;
        java.lang.Integer realThemeMaplete0 = null;
        java.lang.Integer realThemeMaplete1 = null;
        java.lang.Integer realThemeMaplete2 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read Theme.t
                    ThemeMap = Theme.t;
                // Subscribes to the current Theme.t instance, so its sets reach onFieldChange.
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.t.get()
                    ThemeMapMap = ThemeMap.get();
                }


                // If the map is missing, all three lookups stay null, and safeUnbox below turns
                // each into color 0.
                if (ThemeMapMap != null) {
                    // read Theme.t.get()["B6"]
                    realThemeMaplete1 = ThemeMapMap.get("B6");
                    // read Theme.t.get()["B1"]
                    realThemeMaplete0 = ThemeMapMap.get("B1");
                    // read Theme.t.get()["T8"]
                    realThemeMaplete2 = ThemeMapMap.get("T8");
                }

            themeMapGetStaticColor6 =ViewDataBinding.safeUnbox(realThemeMaplete1);
            themeMapGetStaticColor1 =ViewDataBinding.safeUnbox(realThemeMaplete0);
            themeMapGetStaticColor8 =ViewDataBinding.safeUnbox(realThemeMaplete2);
        }
        // For example, a theme change gives flags 0x1. That passes this 0x3 mask but not the 0x2
        // check below, so the colors are refreshed while translucency is not reapplied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setBackgroundColor(themeMapGetStaticColor1);
            this.titleBar.setBackgroundColor(themeMapGetStaticColor6);
            this.titleBar.setTextColor(themeMapGetStaticColor8);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): null
    flag mapping end*/
}
