/*
 * Binding for a table row that routes clicks on the row to the bound DataProvider. Each setter
 * stores its variable, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings clears all bits but acts only on the full-refresh bit 0x8, which attaches the
 * click listener to the root layout. A click passes through CellClickListener to onCellClick,
 * which calls item.onEvent with the current data and index.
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

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.tableview.BindingIds;
import cn.galvizo.tableview.R;
import cn.galvizo.tableview.listener.CellClickListener;

/**
 * TableView item 布局绑定
 */
public class TableViewItemBinding extends TableItemBaseBinding implements CellClickListener.CellEventListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Created once in the constructor with position 1 and attached by executeBindings on a full
     * refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 data, 0x2 index, 0x4 item, 0x8 full refresh. The initial -1 sets them all, so a
     * rebind is pending from construction.
     */
    private long mDirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told which variable changed before the rebind is requested.
        notifyPropertyChanged(BindingIds.dataId);
        super.requestRebind();
    }

    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.indexId);
        super.requestRebind();
    }

    public void setItem(@Nullable DataProvider item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.itemId);
        super.requestRebind();
    }

    /**
     * The position argument is ignored. Data and index are read at click time, so the most
     * recently set values are passed. With no item set, the click does nothing.
     */
    @Override
    public final void onCellClick(int position, android.view.View v) {

        // callback for cell click

        Object cellData = data;
        int index = this.index;

        DataProvider item = this.item;
        if (null != item) {
            item.onEvent(v, cellData, index);
        }
    }

    /**
     * Returns true while any dirty flag is set.
     */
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
     * Same routing as in BindLayoutBinding, but each setter here also triggers a rebind. A null
     * index value throws on unboxing.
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
     * Replaces all bits with 0x8, so the next executeBindings reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /** Constructor. Initialize variables(state like view, values) and some settings. */
    public TableViewItemBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots: slot 0 is the root, and slots 1 to 3 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TableViewItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is leftView, slot 3 rightView and slot 2 scrollView, matching the ids registered
        // in the static block.
        super(bindingComponent, root, 0,
                bindings[1]==null?null:(cn.galvizo.hvscroll.CellGroup) bindings[1],
                bindings[3]==null?null:(cn.galvizo.hvscroll.CellGroup) bindings[3],
                bindings[2]==null?null:(cn.galvizo.hvscroll.HView) bindings[2]);

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Row clicks reach this binding's onCellClick with position 1.
        mCallback = new CellClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets the flags under the lock, so changes made while binding mark them
        // dirty again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The data, index and item bits need no view work here; only a full refresh sets the
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRootLayout.setOnClickListener(mCallback);
        }
    }

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rightView, 3);
    }
}
