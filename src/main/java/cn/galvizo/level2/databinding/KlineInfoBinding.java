/*
 * Abstract data-binding holder for a K-line info panel. A subclass passes in twelve TextViews
 * (price, change, open, high, low, close, volume, amount, turnover, ratio, previous close,
 * amplitude) and implements setKlineItem, which receives the PeriodState whose values those views
 * show.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.multistock.kline.PeriodState;

public abstract class KlineInfoBinding extends ViewDataBinding {
    @Bindable
    protected PeriodState klineItem;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView changeView;
    @NonNull
    public final TextView openView;
    @NonNull
    public final TextView highView;
    @NonNull
    public final TextView lowView;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final TextView volumeView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView turnoverView;
    @NonNull
    public final TextView ratioView;
    @NonNull
    public final TextView preCloseView;
    @NonNull
    public final TextView amplitudeView;
    protected KlineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView priceView, TextView changeView, TextView openView, TextView highView
        , TextView lowView, TextView closeView, TextView volumeView, TextView amountView
        , TextView turnoverView, TextView ratioView, TextView preCloseView
        , TextView amplitudeView) {
        // The component is cast from Object, so only null or a DataBindingComponent can be passed
        // without a ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.priceView = priceView;
        this.changeView = changeView;
        this.openView = openView;
        this.highView = highView;
        this.lowView = lowView;
        this.closeView = closeView;
        this.volumeView = volumeView;
        this.amountView = amountView;
        this.turnoverView = turnoverView;
        this.ratioView = ratioView;
        this.preCloseView = preCloseView;
        this.amplitudeView = amplitudeView;
    }

    /**
     * Subclasses store the state here and schedule a rebind. A null state is allowed by the
     * annotation.
     */
    public abstract void setKlineItem(@Nullable PeriodState klineItem);
}
