/*
 * Holds references to the views of a profit panel: a custom profit view group, its root layout,
 * five text labels and three dividers placed at the top, middle and bottom. It declares no
 * @Bindable field of its own, so this level carries no model for these views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg;

public abstract class FsProfitBinding extends ViewDataBinding {

    @NonNull
    public final FsProfitVg profitView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    /**
     * The five TextView arguments and the three View arguments are told apart only by their
     * position, so swapping two of the same type still compiles and silently wires the wrong view
     * to a field.
     */
    protected FsProfitBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FsProfitVg profitView, LinearLayout rootLayout, TextView titleText,
                              TextView valueText, TextView subtitleText, TextView rateText,
                              TextView timeText, View dividerTop, View dividerMiddle, View dividerBottom) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.profitView = profitView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.rateText = rateText;
        this.timeText = timeText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }


}
