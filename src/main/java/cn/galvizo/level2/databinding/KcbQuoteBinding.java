/*
 * Holds the views of a quote panel with an extra KcbExtraView, price, change, volume, amount,
 * turnover, high and low texts, and two dividers. It carries two bindable view models,
 * KcbPopViewModel and QuoteViewModel, which both start null and have no declared setters here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.KcbExtraView;
import cn.galvizo.level2.quote.vm.KcbPopViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;

public abstract class KcbQuoteBinding extends ViewDataBinding {

    /**
     * kcbPopVM and quoteVM are independent fields. Setting one leaves the other null until it too
     * is assigned.
     */
    @Bindable
    protected KcbPopViewModel kcbPopVM;
    @Bindable
    protected QuoteViewModel quoteVM;

    /**
     * The only custom view type in the class, so its constructor argument cannot be swapped with
     * another without a compile error.
     */
    @NonNull
    public final KcbExtraView kcbExtraView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final AppCompatTextView volumeText;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final TextView turnoverText;
    @NonNull
    public final AppCompatTextView highText;
    @NonNull
    public final AppCompatTextView lowText;
    @NonNull
    public final View bottomDivider;

    /**
     * Several neighbours share a type: divider and bottomDivider are both View, and volume,
     * amount, high and low are AppCompatTextView. Passing any of these in the wrong slot compiles
     * but misroutes the display.
     */
    protected KcbQuoteBinding(Object bindingComponent, View root, int localFieldCount, KcbExtraView kcbExtraView, View divider, AppCompatTextView titleText, TextView priceText, TextView changeText, AppCompatTextView volumeText, AppCompatTextView amountText, TextView turnoverText, AppCompatTextView highText, AppCompatTextView lowText, View bottomDivider) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.kcbExtraView = kcbExtraView;
        this.divider = divider;
        this.titleText = titleText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.turnoverText = turnoverText;
        this.highText = highText;
        this.lowText = lowText;
        this.bottomDivider = bottomDivider;
    }
}
