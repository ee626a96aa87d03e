/*
 * Holds no view fields, only a DataProvider state, a NavItem and an int position, all protected
 * and written by subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.level2.pojo.NavItem;

import app.binding.DataProvider;

public abstract class NavItemRowBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider mState;
    @Bindable
    protected NavItem mNavItem;
    /**
     * Reads 0 before assignment, which matches a real first position.
     */
    @Bindable
    protected int mPosition;

    protected NavItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
