/*
 * Binds one navigation tab: when the data variable holds a NavItem, its name and text colour go to
 * the first child of the root view, and a tap calls onEvent on the item variable when that is a
 * DataProvider. Only setting data marks the 0x1 dirty bit and requests a rebind; index and item
 * are read at tap time, so changing them refreshes no view.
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
 * Binding of layout northly_nav: the tab's name in its label, and a tap on it sent to the provider
 * (the item variable) with its data and index.
 */
public class NorthlyNavBindingImpl extends ViewDataBinding {

    /**
     * Untyped; a value that is not a NavItem, null included, makes executeBindings skip the label,
     * which then keeps its last text and colour.
     */
    private Object mData;
    private int mIndex;
    /**
     * Checked with instanceof on every tap, so a null or non-provider item makes the tap do
     * nothing.
     */
    private Object mItem;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final View mboundView0;
    /**
     * Starts non-zero so hasPendingBindings reports pending work before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public NorthlyNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private NorthlyNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never called for this binding.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // A tap on the tab goes to its provider (ProviderAdapter's item) as the other nav bindings send it.
        this.mboundView0.setOnClickListener(v -> {
            if (mItem instanceof app.binding.DataProvider) {
                ((app.binding.DataProvider) mItem).onEvent(v, mData, mIndex);
            }
        });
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            this.mData = (Object) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.data);
            requestRebind();
            return true;
        }
        if (BR.index == variableId) {
            // A null index stores 0 rather than failing on unboxing. No rebind follows, since only
            // the click listener reads it.
            this.mIndex = variable == null ? 0 : (Integer) variable;
            notifyPropertyChanged(BR.index);
            return true;
        }
        if (BR.item == variableId) {
            this.mItem = (Object) variable;
            // No dirty bit is set here; the listener picks up the new item at the next tap.
            notifyPropertyChanged(BR.item);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so every pass rebinds the label whatever
            // changed.
            mDirtyFlags = 0;
        }
        // The tab's name, in the colour of its selection, in the layout's label.
        if (mData instanceof cn.galvizo.level2.pojo.NavItem && mboundView0 instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) mboundView0).getChildAt(0) instanceof android.widget.TextView) {
            cn.galvizo.level2.pojo.NavItem nav = (cn.galvizo.level2.pojo.NavItem) mData;
            android.widget.TextView label = (android.widget.TextView) ((android.view.ViewGroup) mboundView0).getChildAt(0);
            label.setText(nav.name);
            label.setTextColor(nav.getTextColor());
        }
    }
}
