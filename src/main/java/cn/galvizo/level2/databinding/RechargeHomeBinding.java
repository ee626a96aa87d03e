/*
 * Exposes the views of a recharge home screen (three linear layouts, a title bar and four text
 * labels) and holds the RechargeHomeViewModel that a concrete subclass binds into them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.rechargecard.vm.RechargeHomeViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class RechargeHomeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout midLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView submitText;

    @Bindable
    protected RechargeHomeViewModel mViewModel;

    /**
     * The three LinearLayout arguments and the four TextView arguments are distinguished only by
     * position, so a reordered call still compiles and wires each view to the wrong field.
     */
    protected RechargeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout topLayout, LinearLayout midLayout, LinearLayout bottomLayout,
                                  TitleBar titleBar, TextView amountText, TextView balanceText,
                                  TextView tipText, TextView submitText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.titleBar = titleBar;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.tipText = tipText;
        this.submitText = submitText;
    }


}
