/*
 * Holds typed references to the four views of an amount-history layout (a tendency view, a
 * container and two text views), so callers reach them as fields instead of looking them up by id;
 * it declares no bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView;

@SuppressWarnings("unchecked")
public abstract class AmountHistoryBinding extends ViewDataBinding {

    @NonNull
    public final AmountHistoryTendencyView tendencyView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView amountText;

    protected AmountHistoryBinding(Object bindingComponent, View root, int localFieldCount, AmountHistoryTendencyView tendencyView, LinearLayout container, TextView titleText, TextView amountText) {
        // The binding component arrives as a plain Object and is cast for the base class;
        // localFieldCount tells it how many observable fields to track.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.tendencyView = tendencyView;
        this.container = container;
        this.titleText = titleText;
        this.amountText = amountText;
    }

}
