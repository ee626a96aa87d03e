package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Binding for a list layout with no variables and no observables; its only view is the
 * RecyclerView.
 */
public class ItemRecommandBindingImpl extends ItemRecommandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Index 1 must match bindings[1] passed to the super constructor.
        sViewsWithIds.put(R.id.rv, 1);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ItemRecommandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemRecommandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id while storing nothing.
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags lets hasPendingBindings report false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
