/*
 * Holds one header view and three bindable variables, a text colour int, a DataProvider click
 * handler and a NavItem, that a concrete binding reads when it updates the header.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;
    /**
     * As a primitive int it reads 0 until set.
     */
    @Bindable
    protected int textColor;
    @Bindable
    protected DataProvider clickHandler;
    @Bindable
    protected NavItem navItem;
    protected NavItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
    }

}
