/*
 * Holds a single RecyclerView and a bindable ZxgMorePopViewModel slot, which stays null until
 * assigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel;

public abstract class HomeListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected ZxgMorePopViewModel viewModel;

    /**
     * The component object is cast to DataBindingComponent on the way up; a null component is
     * accepted, while a wrong type throws ClassCastException.
     */
    protected HomeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
