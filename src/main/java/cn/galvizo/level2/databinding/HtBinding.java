/*
 * Declares no view fields, only three bindable inputs: a DataProvider listener, an
 * HTViewModel.LatestHeader item and an int position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.HTViewModel;

public abstract class HtBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider listener;
    @Bindable
    protected HTViewModel.LatestHeader item;
    @Bindable
    protected int position;

    /**
     * Nothing to store beyond what ViewDataBinding keeps itself.
     */
    protected HtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
