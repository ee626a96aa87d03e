/*
 * Abstract data-binding base that holds one bindable Object, dataItem, and keeps no view fields;
 * its constructor only casts the component and forwards to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DataItemBinding extends ViewDataBinding {

    @Bindable
    protected Object dataItem;

    protected DataItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
