/*
 * Binds one NavItem to an icon, a label and a dot view, and forwards clicks on the row to a
 * DataProvider. The item, position and listener setters each set a dirty bit and request a rebind.
 * executeBindings redraws only for the item bit (0x1) or a full pass (0x8); position and listener
 * are read at click time in onItemClick instead. No observables are registered, so field-change
 * callbacks never mark anything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;

public class MncgNavItemBindingImpl extends NavItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item, 0x2 position, 0x4 listener, 0x8 full rebind.
     */
    private long dirtyFlags = -1L;

    public MncgNavItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private MncgNavItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // 0 observable slots; slots 1, 2 and 3 become the superclass's icon, label and divider.
        super(bindings, root, 0, (ImageView) bindingComponents[1], (TextView) bindingComponents[2], (View) bindingComponents[3]);

        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);

        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks tested by executeBindings, so a full pass redraws the item and
            // attaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no change notification applies
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 select item, position and listener; any other id returns false.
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

    public void setItem(@Nullable NavItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int index) {
        this.index = index;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setListener(@Nullable DataProvider viewModelExtra) {
        this.viewModelExtra = viewModelExtra;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // listener, item, index
        final NavItem navItem = this.item;
        final int zIndex = this.index;
        final DataProvider dataProvider = this.viewModelExtra;
        // Reads the current item, index and listener at click time. With no listener the click is
        // dropped; a null item is passed through as is.
        final boolean hasListener = dataProvider != null;

        if (hasListener) {
            dataProvider.onEvent(v, navItem, zIndex);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that changes arriving mid-pass schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NavItem nav = this.item;
        int appIcon = 0;
        String stringName = null;
        int appIconRes_1 = 0;
        int dividerVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            boolean appRedDot = false;
            // A null item leaves the icon and color at 0, the name null and the dot hidden.
            if (nav != null) {
                appIcon = nav.getIcon();
                stringName = nav.name;

                appRedDot = nav.showRedDot;
                appIconRes_1 = nav.getTextColor();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= appRedDot ? 0x20L : 0x10L;
            }
            // the red dot view is only visible when the item asks for it
            dividerVisibility = appRedDot ? 0 : 8;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setImageRes(this.icon, appIcon);
            TextViewBindingAdapter.setText(this.labelText, stringName);
            BindingAdapters.setTextColorRes(this.labelText, appIconRes_1);
            this.divider.setVisibility(dividerVisibility);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full pass, since the listener object itself never changes.
            this.rootLayout.setOnClickListener(clickListener);

        }
    }

}
