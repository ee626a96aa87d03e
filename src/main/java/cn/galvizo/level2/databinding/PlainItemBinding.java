/*
 * Keeps no view references at all, only a TopListViewModel item view model, an int state and a
 * DataProvider handler. The constructor forwards everything to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TopListViewModel;

public abstract class PlainItemBinding extends ViewDataBinding {
    @Bindable
    protected TopListViewModel itemVm;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    protected PlainItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        // With no view arguments, the root and the observed-field count are all the superclass
        // receives.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}
