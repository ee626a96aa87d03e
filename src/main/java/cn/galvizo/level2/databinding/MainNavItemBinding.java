/*
 * Exposes a navigation item's icon, name text and divider view, bound to one NavItem together with
 * an int state and a DataProvider handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class MainNavItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView icon;
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    public final View divider;
    @Bindable
    protected NavItem item;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    protected MainNavItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView nameText
            , View divider
    ) {
        // Only the three views are stored here. The NavItem, state and handler fields stay null, 0
        // and null until assigned.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.nameText = nameText;
        this.divider = divider;
    }

}
