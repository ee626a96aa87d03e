package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;

/**
 * Holds an item, a position and a DataProvider for a layout whose root has no bound attributes.
 * The setters store values without marking anything dirty or requesting a rebind.
 */
public class ObservableBinding extends IntelligentadsnullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout root;

    public ObservableBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Only one view, the root, is mapped.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ObservableBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only flag, and executeBindings just clears it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (22 == i) {
            setItem(obj);
        } else if (33 == i) {
            // Unboxing a null position throws NullPointerException.
            setPosition(((Integer) obj).intValue());
        } else if (34 != i) {
            // Ids other than 22, 33 and 34 are rejected by returning false.
            return false;
        } else {
            setListener((DataProvider) obj);
        }
        return true;
    }

    public void setItem(@Nullable Object obj) {
        this.mObjectValue = obj;
    }

    public void setPosition(int i) {
        this.mPosition = i;
    }

    public void setListener(@Nullable DataProvider dataProvider) {
        this.mStateHolder = dataProvider;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
