package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Has no observables and no bound expressions. Binding only clears the dirty flags.
 */
public class MasterActivityBindingImpl extends FrameOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long dirtyFlags = -1L;

    public MasterActivityBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 1, sIncludes, sViewsWithIds));
    }

    private MasterActivityBindingImpl(DataBindingComponent bindings,
                          View root,
                          Object[] bindingComponents) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindings, root, 0, (FrameLayout) bindingComponents[0]);

        this.frame.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The item is stored without a dirty bit or a rebind, because no binding reads it.
        if (52 == variableId) {
            setData(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object item) {
        this.item = item;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings false after the first pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
