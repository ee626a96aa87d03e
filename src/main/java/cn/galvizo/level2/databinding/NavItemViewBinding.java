/*
 * Abstract data-binding holder exposing a single divider view. It carries three bindable variables
 * for layout expressions: an int position, a DataProvider state and a NavItem.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemViewBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    /**
     * Defaults to 0 until assigned.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected NavItem navItem;

    protected NavItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
