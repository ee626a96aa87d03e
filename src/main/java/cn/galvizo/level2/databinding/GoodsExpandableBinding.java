/*
 * Binds an expandable goods row whose root LinearLayout and three child views, located by
 * mapBindings, are handed to the superclass. The setters only store the item, position and
 * callback in inherited fields. executeBindings just clears the dirty flags, so no view is updated
 * from those values here. Dirty flags are read and written under the instance lock: invalidateAll
 * sets them and requests a rebind, and hasPendingBindings reports true until executeBindings runs.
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
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.pf.R;

public class GoodsExpandableBinding extends GoodsExpandableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These numbers are slot indices in the array from mapBindings; the constructor casts
        // slots 1 and 3 to CellGroup and slot 2 to HView, so ids and indices must stay paired.
        sViewsWithIds.put(R.id.leftView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rightView, 3);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GoodsExpandableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root at slot 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GoodsExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (CellGroup) bindings[1]
                , (CellGroup) bindings[3]
                , (HView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 select item, position and callback; any other id returns false so the
        // caller knows the variable was not taken.
        if (22 == variableId) {
            setItem((GoodsExpandableItem) variable);
        } else if (33 == variableId) {
            setPosition((int) variable);
        } else if (34 == variableId) {
            setCallback((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value without marking anything dirty or requesting a rebind.
     */
    public void setItem(@Nullable GoodsExpandableItem Item) {
        this.goodsItem = Item;
    }

    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setCallback(@Nullable DataProvider Callback) {
        this.presenter = Callback;
    }

    @Override
    protected void executeBindings() {
        // Only clears pending state; none of the stored fields is read.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
