/*
 * Holds the title TextView of a currency layout together with a bindable DefaultStatus field. No
 * setter is declared here, so only subclasses write that field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.vm.DefaultStatus;

public abstract class CurrencyBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    /**
     * Protected and without a setter in this class, so outside code cannot reach it through this
     * type.
     */
    @Bindable
    protected DefaultStatus mCurrencyViewModel;

    protected CurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }


}
