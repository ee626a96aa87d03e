/*
 * Binds a navigation item row made of a LinearLayout root, an icon ImageView, a label TextView and
 * a third ImageView found by id. The three variables item, index and listener are stored in the
 * parent fields navItem, index and state, and each has its own dirty bit. executeBindings pushes
 * the item's icon and name to the views and attaches one click listener to the root. A click goes
 * through ClickPositionListener back to onItemClick, which passes the view, the item and the index
 * to the DataProvider if one is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

public class HomeCompositeItemBindingImpl extends NavItemIconBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The item_new view takes slot 3 of the four-slot array; slot 0 holds the root, slot 1 the
        // icon and slot 2 the label.
        sViewsWithIds.put(R.id.item_new, 3);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public HomeCompositeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeCompositeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind flag: alone it attaches the click listener, and inside
            // mask 0x9 it also refreshes the icon and label.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 22, 33 and 34 pick item, index and listener; any other id returns false,
        // which tells the caller this layout does not own that variable.
        if (22 == variableId) {
            setItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            // A null passed for id 33 throws when the Integer is unboxed into setIndex's int
            // parameter.
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.pojo.NavItem item) {
        this.navItem = item;
        synchronized(this) {
            // Each setter stores the field, sets its own bit, notifies observers of its property
            // id, then schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2 or 0x4, so changing index or listener
            // updates no view; both are read only in onItemClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider listener) {
        this.state = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // The fields are read when the click happens, so a click that arrives after setItem but
        // before the next executeBindings still reports the new item.
        cn.galvizo.level2.pojo.NavItem item = navItem;
        int index = this.index;
        app.binding.DataProvider listener = state;
        boolean listenerListenerJavaLangObjectNull = false;



        listenerListenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, the click is dropped without any effect.
        if (listenerListenerJavaLangObjectNull) {




            listener.onEvent(v, item, index);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.pojo.NavItem item = navItem;
        int itemIcon = 0;
        java.lang.String itemName = null;

        // Mask 0x9 means the item changed (0x1) or a full rebind (0x8). If the item is null, icon
        // 0 and a null name are applied to the views.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.name
                    itemName = item.name;
                }
        }
        // The listener is attached only on a full rebind because mCallback is final and never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            app.binding.BindingAdapters.setImageRes(this.iconView, itemIcon);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/

}
