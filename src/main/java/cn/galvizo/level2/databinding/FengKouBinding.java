/*
 * Gives a row layout typed access to its price, change, rate, volume and amount text views, plus
 * three layout variables: a FengKou record, an int state and an FKViewModel.BkItemProvider. The
 * constructor fixes the five text views once. The three protected Bindable fields are the inputs
 * that the layout expressions read.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.master.pojo.FengKou;
import cn.galvizo.level2.main.master.vm.FKViewModel;

public abstract class FengKouBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView priceText;
    @android.support.annotation.NonNull
    public final TextView changeText;
    @android.support.annotation.NonNull
    public final TextView rateText;
    @android.support.annotation.NonNull
    public final TextView volumeText;
    @android.support.annotation.NonNull
    public final TextView amountText;
    @Bindable
    protected FengKou fengKou;
    /**
     * Because state is a primitive int, it reads 0 until something assigns it and can never be
     * null, unlike the two object variables beside it.
     */
    @Bindable
    protected int state;
    @Bindable
    protected FKViewModel.BkItemProvider itemVm;

    protected FengKouBinding(Object bindingComponent, View root, int localFieldCount
            , TextView priceText
            , TextView changeText
            , TextView rateText
            , TextView volumeText
            , TextView amountText
    ) {
        // Everything except the views goes to ViewDataBinding, which takes the root view and the
        // observed-field count as given.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.priceText = priceText;
        this.changeText = changeText;
        this.rateText = rateText;
        this.volumeText = volumeText;
        this.amountText = amountText;
    }

}
