/*
 * Binds a layout root that has no expressions. Construction tags the root and requests one rebind,
 * and each rebind only clears the dirty flag, so hasPendingBindings turns false afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import cn.galvizo.level2.BR;
import cn.galvizo.pf.R;

/**
 * Binding of layout intelligentxg_top_leftrightspace: the views of ViewDataBinding found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class IntelligentxgTopLeftrightspaceBindingImpl extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public IntelligentxgTopLeftrightspaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans a single view, the root, with no id table, so the bindings array holds
        // only index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private IntelligentxgTopLeftrightspaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so nothing is watched and onFieldChange simply returns
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending, and 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here, so every call reports that nothing was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only resets the flag under the same lock invalidateAll uses, and no view is
        // touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
