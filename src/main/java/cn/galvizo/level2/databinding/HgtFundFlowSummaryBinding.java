/*
 * Abstract binding base for the fund flow summary layout, holding four text views and two bindable
 * variables, an Integer callback named count and a goods view model, each with an abstract setter
 * that a concrete subclass must implement.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.common.callback.Callback;
import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;

public abstract class HgtFundFlowSummaryBinding extends ViewDataBinding {

    /**
     * Typed as Callback<Integer> from app.common rather than as a plain number; only setCount
     * fills it.
     */
    @Bindable
    protected Callback<Integer> count;
    /**
     * Same view model type as HgtFundFlowGoodsBinding, which holds this binding as its summary
     * field.
     */
    @Bindable
    protected HGTFundFlowGoodsViewModel goodsViewModel;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView changeView;

    protected HgtFundFlowSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameView
            , TextView codeView
            , TextView priceView
            , TextView changeView) {
        // The cast throws ClassCastException unless the component is a DataBindingComponent or
        // null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.codeView = codeView;
        this.priceView = priceView;
        this.changeView = changeView;
    }

    public abstract void setCount(@Nullable Callback<Integer> count);

    public abstract void setGoodsViewModel(@Nullable HGTFundFlowGoodsViewModel goodsViewModel);
}
