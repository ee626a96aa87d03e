/*
 * Applies theme colours from the shared Theme.colorMap observable to a pull-to-refresh list
 * layout: the list background, the load view background and the load view style. The binding
 * registers one listener on that map. A change sets bit 0x1, and executeBindings then re-reads the
 * map entries and re-applies all three values. The map is the only input the bindings read.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.HashMap;

public class ToastPullRefreshBinding extends PullListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with these ids are placed into binding slots 3 and 4 so the superclass receives
        // them, although no values are bound to them here.
        sViewsWithIds.put(cn.galvizo.pf.R.id.toast_bar, 3);
        sViewsWithIds.put(cn.galvizo.pf.R.id.pullRefreshOutConstraintLayoutRmtj, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public ToastPullRefreshBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout 0, load view 1, list view 2, and the two id-mapped views 3 and
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToastPullRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by Theme.colorMap as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[2]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[1]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[4]
            , (cn.galvizo.level2.widget.YMGSZBToastBar) bindings[3]
            );
        this.listView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags that located these views in the layout are cleared once the views are
        // mapped into fields.
        this.mRootLayout.setTag(null);
        this.loadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in mask 0x3, so the first pass reads the colour map and sets all three
                // values.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only a whole-value set of the colour map (field id 0) marks bit 0x1; other ids return
        // false.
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
            mDirtyFlags = 0;
        }
        int themeMapInt0LoadviewTextColor = 0;
        int themeMapInt0Background = 0;
        int themeMapInt0LoadviewBg = 0;
        java.util.HashMap<java.lang.String,java.lang.Integer> themeMapGet = null;
        java.lang.Integer themeMapLoadviewBg = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeMap = null;
        java.lang.Integer themeMapLoadviewTextColor = null;
        java.lang.Integer themeMapLoadviewTextColor1 = null;

        // 0x3 = full-refresh bit 0x2 | colour-map bit 0x1; with a single source, both lead to the
        // same complete re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read Theme.colorMap
                themeMap = cn.galvizo.level2.util.Theme.colorMap;

                // Theme.colorMap is a static field, so registering on each pass keeps the listener
                // on whatever instance it currently holds.
                updateRegistration(0, themeMap);

                if (themeMap != null) {
                    // read Theme.colorMap.get()
                    themeMapGet = themeMap.get();
                }

                // The "style" entry goes to loadView.setStyle, "B1" to the list background and
                // "B2" to the load view background.
                if (themeMapGet != null) {
                    // read Theme.colorMap.get().get("style")
                    themeMapLoadviewTextColor = themeMapGet.get("style");
                    // read Theme.colorMap.get().get("B1")
                    themeMapLoadviewTextColor1 = themeMapGet.get("B1");
                    // read Theme.colorMap.get().get("B2")
                    themeMapLoadviewBg = themeMapGet.get("B2");
                }
                // safeUnbox turns a missing key or a null map into 0; passed to
                // setBackgroundColor, 0 is a fully transparent colour.
                themeMapInt0LoadviewTextColor = safeUnbox(themeMapLoadviewTextColor);
                themeMapInt0Background = safeUnbox(themeMapLoadviewTextColor1);
                themeMapInt0LoadviewBg = safeUnbox(themeMapLoadviewBg);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.listView.setBackgroundColor(themeMapInt0Background);
            this.loadView.setBackgroundColor(themeMapInt0LoadviewBg);
            this.loadView.setStyle(themeMapInt0LoadviewTextColor);
        }
    }


     //flag mapping
        //flag 0 (0x1L): Theme.colorMap
        //flag 1 (0x2L): null
    // end
}
