/*
 * Abstract binding base with no stored views and three bindable variables: a DataProvider status
 * holder, an untyped data item and an int mode that reads 0 until set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class StatusHolderBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider statusHolder;
    @Bindable
    protected Object dataItem;
    @Bindable
    protected int mode;

    protected StatusHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
