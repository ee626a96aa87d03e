/*
 * Wraps a layout that has a single title text view. Its variables are untyped data, an int state
 * and a DataProvider handler, the same handler type used by several other item bindings in this
 * package.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class GenericItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView titleText;
    @Bindable
    protected Object data;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    protected GenericItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        // Only the title view is stored. The three variables keep their defaults of null, 0 and
        // null until they are assigned.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
