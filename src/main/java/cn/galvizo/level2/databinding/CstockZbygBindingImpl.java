/*
 * Binds a layout holding a LinearLayout container, a TitleBar and a YMRefreshListView to the
 * shared colour map in Theme.themeColors. A change to that observable field sets dirty bit 0x1,
 * and a full invalidation sets bit 0x2. executeBindings copies and clears the bits under the lock,
 * then repaints the container and title bar from three colour keys. It turns on status-bar
 * translucency for the title bar only when bit 0x2 is set. The list view is resolved by id but is
 * not bound to any value here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

public class CstockZbygBindingImpl extends CstockZbygBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list view is resolved by id, at slot 2 of the three-slot bindings array; the
        // constructor clears the tags of the views in slots 0 and 1.
        sViewsWithIds.put(R.id.lv_zbyg, 2);
    }

    public CstockZbygBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array from the root, so the indexes 0, 1 and 2 must
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CstockZbygBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single updateRegistration(0, ...)
        // in executeBindings.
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
                // Assigns rather than ORs, replacing the all-ones start value with 0x2 alone,
                // which still matches both the 0x3 and 0x2 masks in executeBindings, so everything
                // is rebound.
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
        // This layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the Theme.themeColors field registered in executeBindings.
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the colours dirty; other ids
        // return false and schedule no rebind.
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
            // Because the flags are cleared under the lock, a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> themeColors = null;
        java.util.HashMap<String, Integer> themeColorsGet = null;
        int themeColorsGetB1 = 0;
        int themeColorsGetB6 = 0;
        int themeColorsGetT8 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // read ThemeColors
            themeColors = cn.galvizo.level2.util.Theme.themeColors;
            // Registering on every colour pass keeps the listener on whatever field object
            // Theme.themeColors holds at that moment.
            updateRegistration(0, themeColors);

                if (themeColors != null) {
                    themeColorsGet = themeColors.get();
                }
                // A null field or map leaves all three colours at 0, and safeUnbox turns a missing
                // key into 0 too; for example, a map without "B1" gives the container colour 0,
                // which is fully transparent.
                if (themeColorsGet != null) {
                    // read ThemeColors.get("B6")
                    themeColorsGetB6 = safeUnbox(themeColorsGet.get("B6"));
                    // read ThemeColors.get("B1")
                    themeColorsGetB1 = safeUnbox(themeColorsGet.get("B1"));
                    // read ThemeColors.get("T8")
                    themeColorsGetT8 = safeUnbox(themeColorsGet.get("T8"));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.container.setBackgroundColor(themeColorsGetB1);
                this.titleBar.setBackgroundColor(themeColorsGetB6);
                this.titleBar.setTextColor(themeColorsGetT8);
        }
        // Bit 0x2 comes only from invalidateAll, so translucency is applied on the first bind and
        // on full invalidations, not on colour changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ThemeColors
        flag 1 (0x2L): null
    flag mapping end*/
}
