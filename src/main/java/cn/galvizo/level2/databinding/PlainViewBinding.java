/*
 * Wraps a layout root with no view fields and no bindable variables; it only forwards its three
 * arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PlainViewBinding extends ViewDataBinding {

    protected PlainViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
