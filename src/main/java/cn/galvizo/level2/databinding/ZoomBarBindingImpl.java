/*
 * Binds a bar layout whose seven ImageViews are found by resource id through sViewsWithIds and
 * handed to the ImageViewsBinding constructor. It has no variables and no observables, so a
 * binding pass has nothing to update. invalidateAll sets a single dirty bit, and executeBindings
 * only clears it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ZoomBarBindingImpl extends cn.galvizo.level2.databinding.ImageViewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps seven view ids to slots 1 through 7 of the bindings array. Slot 0 holds the root
        // layout, which is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivToggle, 1);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivLeft, 2);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivRight, 3);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivZoomOut, 4);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivZoomIn, 5);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivSwitchLand, 6);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ivKAnalysis, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ZoomBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ImageViews listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZoomBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. The views are passed in slot order 7 (ivKAnalysis), 2
        // (ivLeft), 3 (ivRight), 6 (ivSwitchLand), 1 (ivToggle), 5 (ivZoomIn), 4 (ivZoomOut), so
        // changing the sViewsWithIds numbers means changing these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that exactly one binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observables are registered, so no field change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from data. The pass only clears the dirty bit so that hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
