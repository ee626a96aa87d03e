/*
 * Holds an FS5View chart and two separate bindable view model slots, a QuoteViewModel and an
 * Fs5Vm, each null until set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import cn.galvizo.level2.quote.view.FS5View;
import cn.galvizo.level2.quote.vm.Fs5Vm;
import cn.galvizo.level2.quote.vm.QuoteViewModel;

public abstract class FS5Binding extends ViewDataBinding {
    @NonNull
    public final FS5View chartView;
    @Bindable
    protected QuoteViewModel quoteViewModel;
    /**
     * A separate field from quoteViewModel, so setting one leaves the other untouched.
     */
    @Bindable
    protected Fs5Vm fs5ViewModel;

    protected FS5Binding(Object _bindingComponent, android.view.View _root, int _localFieldCount, FS5View chartView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
    }
}
