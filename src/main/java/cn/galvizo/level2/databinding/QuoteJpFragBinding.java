package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.widget.NoScrollListView;

/**
 * Exposes listView and a protected viewModel; listView is final and fixed once the constructor
 * assigns it.
 */
public abstract class QuoteJpFragBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollListView listView;
    @Bindable
    protected JPViewModel viewModel;

    protected QuoteJpFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoScrollListView listView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

}
