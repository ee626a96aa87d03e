/*
 * Binding for a layout whose root is a LinearLayout with no child views bound by id. Its setters
 * only store the item, data and index values, so changing them never schedules a rebind.
 * executeBindings has no views to update; its only work is clearing the dirty flags after
 * invalidateAll.
 */
package cn.galvizo.tableview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;

import cn.galvizo.tableview.BindingIds;

public class BindLayoutBinding extends BaseTableBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value without marking anything dirty or requesting a rebind.
     */
    public void setData(@Nullable Object data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItem(@Nullable DataProvider item) {
        this.item = item;
    }

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BindingIds value and returns false for any other id. A null value
     * for indexId throws NullPointerException when unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (BindingIds.dataId == variableId) {
            setData(value);
        } else if (BindingIds.indexId == variableId) {
            setIndex((Integer) value);
        } else if (BindingIds.itemId == variableId) {
            setItem((DataProvider) value);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 0x8 is the full-refresh bit; the constructor calls this method so that the first rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** Constructor. Initialize variables(state like view, values) and some settings. */
    public BindLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with one slot stores the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BindLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
