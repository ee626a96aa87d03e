/*
 * Holds the FrameLayout, GridView, TextView and divider View taken from an inflated layout, plus a
 * bindable LeftViewModel that a subclass can apply to them. The constructor only forwards the
 * binding component, root and observable-slot count to ViewDataBinding and stores the view
 * references.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.LeftViewModel;

public abstract class LeftMenuBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected LeftViewModel viewModel;
    @NonNull
    public final View divider;

    protected LeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, GridView gridView, TextView titleView, View divider) {
        // _bindingComponent is cast to DataBindingComponent, so a non-null object of another type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.gridView = gridView;
        this.titleView = titleView;
        this.divider = divider;
    }

}
