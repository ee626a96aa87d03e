package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

/**
 * Has no view fields, only bindable values. selectedIndex is an int, so an unset index reads as 0.
 */
public abstract class FontSizeSelectItemBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider item;
    @Bindable
    protected NavItem navItem;
    @Bindable
    protected int selectedIndex;

    protected FontSizeSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
