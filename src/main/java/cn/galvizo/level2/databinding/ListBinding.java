/*
 * Binding for a single RecyclerView that also holds a GpcPopWinViewModel. It declares setViewModel
 * as abstract, so each concrete subclass must supply it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.GpcPopWinViewModel;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @Bindable
    protected GpcPopWinViewModel viewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable GpcPopWinViewModel viewModel);
}
