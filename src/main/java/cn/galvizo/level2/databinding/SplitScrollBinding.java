/*
 * Holds the views of a split row for its parent binding class: a left NegativeCellGroup, a
 * horizontally scrolling HView and a right CellGroup. No expressions are bound to these views. The
 * data, position and listener setters only store values in inherited row fields, and
 * executeBindings only clears the dirty flags, so nothing done here changes a view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.views.NegativeCellGroup;
import cn.galvizo.pf.R;

public class SplitScrollBinding extends NegativeCellGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indices decide which slot of the bindings array each view lands in. The
        // constructor reads slots 1, 3 and 2 to match the parent's parameter order.
        sViewsWithIds.put(R.id.leftView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rightView, 3);
    }

    /**
     * Starts at -1 and is set to 8 by invalidateAll in the constructor. No setter adds bits, so
     * only a full invalidation leaves bindings pending.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public SplitScrollBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        // Returns true for ids 22, 33 and 34, even though none of them causes a rebind.
        if ((int) 22 == intel) {
            setData(value);
        } else if ((int) 33 == intel) {
            setPosition((Integer) value);
        } else if ((int) 34 == intel) {
            setListener((DataProvider) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object Data) {
        this.rowData = Data;
    }

    public void setPosition(int Position) {
        this.rowPosition = Position;
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.rowListener = Listener;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing without reading the flags is enough because no view depends on them.
            // Afterwards hasPendingBindings reports false until invalidateAll runs.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    private SplitScrollBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (NegativeCellGroup) bindings[1], (CellGroup) bindings[3], (HView) bindings[2]);
        // Index 0 holds the root LinearLayout, whose tag is cleared before setRootTag links the
        // root to this binding.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
