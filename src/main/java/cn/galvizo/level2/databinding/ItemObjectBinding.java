/*
 * Generic list row made of a container, a label and a divider. Its bound item is typed as plain
 * Object, so any value can be stored, but readers must cast it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ItemObjectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    /**
     * Typed Object, so nothing at compile time ties the item to what the layout expects. No setter
     * is declared here, so only subclasses write it.
     */
    @Bindable
    protected Object mItem;

    protected ItemObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout container, TextView label, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.divider = divider;
    }
}
