/*
 * Minimal binding base with no view fields or bindable state. Its constructor only forwards its
 * arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BareBinding extends ViewDataBinding {
    protected BareBinding(Object bindingComponent, View root, int localFieldCount) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
