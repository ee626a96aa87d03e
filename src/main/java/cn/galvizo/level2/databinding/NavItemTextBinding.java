/*
 * Holds one label TextView for a NavItem, with bindable position, DataProvider state and item
 * slots declared in that order.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.galvizo.level2.pojo.NavItem;
import app.binding.DataProvider;

public abstract class NavItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    /**
     * Defaults to 0 as a primitive, so code cannot tell an unset position from the first one by
     * value alone.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected NavItem item;

    protected NavItemTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
