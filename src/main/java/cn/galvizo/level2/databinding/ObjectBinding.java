/*
 * Abstract data-binding base with no view fields. It carries an untyped data object, a
 * DataProvider item and an int position, which stay at null, null and 0 until assigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class ObjectBinding extends ViewDataBinding {
    @Bindable
    protected Object data;
    @Bindable
    protected DataProvider item;
    @Bindable
    protected int position;

    protected ObjectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
