/*
 * Binds one navigation tab row, a ConstraintLayout root with a name TextView, to a NavItem and
 * sends taps on the row to a DataProvider. Each setter stores its value, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * redoes only the view updates they select. The click listener is built once with this object as
 * its ItemClickCallback, so a tap lands in onItemClick, which reads the item, position and
 * listener fields at tap time.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;

public class ItemMultiStockTabBindingImpl extends ItemMultiStockTabBinding implements ClickPositionListener.ItemClickCallback {
    
    /**
     * Bits: 0x1 item, 0x2 position, 0x4 listener, 0x8 full invalidate; the constructor's
     * invalidateAll replaces the initial value with 0x8.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView nameView;
    
    
    public ItemMultiStockTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers the root at index 0 and the name TextView at index 1, which the
        // private constructor reads back out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private ItemMultiStockTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // One listener instance serves every bind; it is attached only when the 0x8 bit is
        // processed.
        this.clickListener = new ClickPositionListener(this, 1);
        // Without this first full pass the root would never get its click listener, because only
        // the 0x8 bit attaches it.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x8 is part of every mask executeBindings tests
            // (0x9 and 0x8).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void onItemClick(int position, View view) {
        NavItem item = this.navItem;
        int position1 = this.position;
        DataProvider listener = this.presenter;
        if ((listener != null) ? true : false) {
            listener.onEvent(view, item, position1);
        }
    }
    
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a setter running during the bind
        // leaves its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int icon = 0;
        int textColor = 0;
        String name = null;
        NavItem item = this.navItem;
        
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                icon = item.getIcon();
                name = item.name;
                textColor = item.getTextColor();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setBackgroundRes(this.root, icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
            BindingAdapters.setTextColorRes(this.nameView, textColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
    }
}
