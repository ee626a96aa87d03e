/*
 * Binds a navigation row to a NavItem: its icon, its name, its text color, and a divider whose
 * visibility follows the item's showRedDot flag. Setting the item, position or handler through
 * setVariable or the setters stores the value, raises a dirty bit and requests a rebind.
 * executeBindings redraws views only for the item bit 0x1 or the full-refresh bit 0x8. Position
 * and handler are instead read when the row is clicked: the listener holds this binding as its
 * ItemClickCallback, and onItemClick passes the view, item and stored position to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;

public class MainNavItemBindingImpl extends MainNavItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public MainNavItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so all four views, with the root at index 0, are found through
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private MainNavItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing here is watched for changes, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        this.icon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone selects both the item bindings, through mask 0x9, and the click listener,
            // through mask 0x8.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 22, 33 and 34 select item, position and handler, and an unknown id returns
        // false. The (int) cast unboxes, so a null or non-Integer position throws.
        if (22 == variableId) {
            setNavItem((NavItem) variable);
        } else if (33 == variableId) {
            setPosition((int) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNavItem(@Nullable NavItem NavItem) {
        this.item = NavItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position and handler matter only on click: their bits 0x2 and 0x4 fall outside every mask in
     * executeBindings, so the rebind they request changes no view.
     */
    public void setPosition(int Position) {
        this.state = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.handler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position argument is not used and the bound position is sent instead; a click with
        // no handler set does nothing.
        NavItem navItem = this.item;
        int position1 = this.state;
        boolean eventHandlerJavaLangObjectNull = false;
        DataProvider eventHandler = this.handler;

        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onEvent(v, navItem, position1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        NavItem navItem = this.item;
        String navItemName = null;
        boolean navItemShowRedDot = false;
        int navItemGetTextColor = 0;
        int dividerNavItemShowRedDotViewGONEViewVISIBLE = 0;
        int navItemGetIcon = 0;

        // With a null item the defaults remain: icon 0, a null name, text color 0 and showRedDot
        // false, so the divider is hidden with GONE.
        if (((dirtyFlags & 0x9) != 0)) {
            if (navItem != null) {
                // read navItem.getIcon()
                navItemGetIcon = navItem.getIcon();
                // read navItem.name
                navItemName = navItem.name;
                // read navItem.showRedDot
                navItemShowRedDot = navItem.showRedDot;
                // read navItem.getTextColor()
                navItemGetTextColor = navItem.getTextColor();
            }

            if ((dirtyFlags & 0x9) != 0) {
                if (navItemShowRedDot) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read navItem.showRedDot ? View.VISIBLE : View.GONE
            dividerNavItemShowRedDotViewGONEViewVISIBLE = (navItemShowRedDot) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x9) != 0) {
            BindingAdapters.setImageRes(this.icon, navItemGetIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, navItemName);
            BindingAdapters.setTextColorRes(this.nameText, navItemGetTextColor);
            this.divider.setVisibility(dividerNavItemShowRedDotViewGONEViewVISIBLE);
        }
        // The listener is the same object for the life of the binding, so it is attached only on a
        // full refresh.
        if ((dirtyFlags & 0x8) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
