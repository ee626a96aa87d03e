/*
 * Abstract binding base with no views or bindable values; it only forwards its three constructor
 * arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBinding extends ViewDataBinding {

    protected EmptyBinding(Object o, View v, int i) {
        super((android.databinding.DataBindingComponent) o, v, i);
    }
}
