/*
 * Exposes the one title text view of a home item layout and a HoldIntro view model as its only
 * layout variable. The constructor stores the title view and hands the root and the component to
 * ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.home.vm.HoldIntro;

public abstract class HomeItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView titleText;
    /**
     * vm starts as null, so the layout expressions see no HoldIntro until one is assigned.
     */
    @Bindable
    protected HoldIntro vm;

    protected HomeItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
