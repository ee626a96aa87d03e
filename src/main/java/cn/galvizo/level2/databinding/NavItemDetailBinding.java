/*
 * Abstract binding base for a navigation item's detail layout, keeping its title text view and
 * three bindable variables: an int index, a DataProvider holder and the NavItem.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider holder;
    @Bindable
    protected NavItem navItem;

    protected NavItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
