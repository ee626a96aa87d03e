/*
 * Holds an item, a position and a DataProvider for a ConstraintLayout row, in fields inherited
 * from StatusHolderBinding, and never touches any view. The setters only store values: they mark
 * no dirty bits and request no rebind. So executeBindings only clears the flags that invalidateAll
 * set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;

public class ConstraintItemBinding extends StatusHolderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 8; after that, only executeBindings
     * changes it, by setting it to 0.
     */
    private long dirtyFlags = -1;

    public ConstraintItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The single mapped view is cast to ConstraintLayout, so a layout with another root type
        // fails here with ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 22:
                // The item is accepted as any Object with no cast. Position, by contrast, throws
                // NullPointerException on a null Integer.
                setItem(variable);
                break;
            case 33:
                setPosition((Integer) variable);
                break;
            case 34:
                setClickListener((DataProvider) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable Object item) {
        // There is no dirty bit and no notifyPropertyChanged, so neither observers nor
        // hasPendingBindings see this change.
        this.dataItem = item;
    }

    public void setPosition(int position) {
        this.mode = position;
    }

    public void setClickListener(@Nullable DataProvider clickListener) {
        this.statusHolder = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the flags makes hasPendingBindings false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
