package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;

/**
 * Binding with one title text view, bound to a TradeTitle itemVm, an int state and a DataProvider
 * handler.
 */
public abstract class MncgtradetitleBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView titleText;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;
    @Bindable
    protected MncgOthersDetailsViewModel.TradeTitle itemVm;

    protected MncgtradetitleBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
