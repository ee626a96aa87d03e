/*
 * Wraps a row layout that holds left and right CellGroups and a horizontally scrolling HView, all
 * three found by view id. It stores an item, an index and a listener in the parent's fields for
 * other code to read, but binds nothing itself. No observables are registered, and a binding pass
 * only clears the dirty mask.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.pf.R;
import app.binding.DataProvider;

public class ScrollCellsBinding extends TableMultiNorthlyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rightView, 3);
    }

    public ScrollCellsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, found through its binding tag, and the three id-mapped views
        // at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScrollCellsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable slots are registered. onFieldChange returns false for any slot it
        // might receive.
        super(bindingComponent, root, 0
            , (CellGroup) bindings[1]
            , (CellGroup) bindings[3]
            , (HView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 makes hasPendingBindings return true until executeBindings runs and clears
                // it.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // The value for id 33 is unboxed into setIndex, so it must be a non-null Integer. Unknown
        // ids return false.
        if (22 == variableId) {
            setItem((GoodsExpandableItem) variable);
        }
        else if (33 == variableId) {
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsExpandableItem Item) {
        // These setters store values without marking dirty bits, so none of them schedules a
        // binding pass.
        this.item = Item;
    }
    public void setIndex(int index) {
        // The index is kept in the parent's position field.
        this.position = index;
    }
    public void setListener(@Nullable DataProvider state) {
        this.state = state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

}
