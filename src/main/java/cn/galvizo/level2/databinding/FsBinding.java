/*
 * Pairs an FSView, its FrameLayout container and a divider with two bindable models, an
 * FsViewModel and a QuoteViewModel, kept as separate variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.quote.view.FSView;
import cn.galvizo.level2.quote.vm.FsViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;

public abstract class FsBinding extends ViewDataBinding {
    @NonNull
    public final FSView fsView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    /**
     * The two models are independent bindable variables. Each starts null and can be set on its
     * own.
     */
    @Bindable
    protected FsViewModel fsViewModel;
    @Bindable
    protected QuoteViewModel quoteViewModel;

    protected FsBinding(Object _bindingComponent, View _root, int _localFieldCount, FSView fsView, FrameLayout container, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.fsView = fsView;
        this.container = container;
        this.divider = divider;
    }

}
