/*
 * Abstract base binding that adds one @Bindable data variable of type Object to ViewDataBinding
 * and exposes no view fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseDataBinding extends ViewDataBinding {
    @Bindable
    protected Object data;

    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
