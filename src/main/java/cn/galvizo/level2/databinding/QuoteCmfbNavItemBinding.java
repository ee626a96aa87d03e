package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

/**
 * Has the same three variables as the other NavItem bindings, but no view fields.
 */
public abstract class QuoteCmfbNavItemBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider state;
    @Bindable
    protected NavItem navItem;
    @Bindable
    protected int index;

    protected QuoteCmfbNavItemBinding(Object o, View v, int i) {
        super((android.databinding.DataBindingComponent) o, v, i);
    }
}
