/*
 * Holds one divider view plus bindable index, DataProvider and NavItem variables for a
 * subclass-built binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class RanklandLeftBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    /**
     * index defaults to 0 and the references to null. Nothing here sets them.
     */
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider dataProvider;
    @Bindable
    protected NavItem navItem;

    /**
     * Only the divider is passed up; the binding component is cast from Object.
     */
    protected RanklandLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
