/*
 * Holds the icon, container, frame, title text and value text of a card layout, with variables for
 * untyped card data, an int state and an FKViewModel.FxZbProvider. The view references are set
 * once in the constructor and never change after that.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.master.vm.FKViewModel;

public abstract class FengKouCardBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView icon;
    @android.support.annotation.NonNull
    public final LinearLayout container;
    @android.support.annotation.NonNull
    public final FrameLayout frame;
    @android.support.annotation.NonNull
    public final TextView titleText;
    @android.support.annotation.NonNull
    public final TextView valueText;
    /**
     * data is typed as Object, so any value can be assigned, and no type check happens at this
     * level.
     */
    @Bindable
    protected Object data;
    @Bindable
    protected int state;
    @Bindable
    protected FKViewModel.FxZbProvider cardVm;

    /**
     * The arguments map one to one onto the fields in declaration order, and titleText and
     * valueText share a type. Swapping those two would still compile but would put each view under
     * the wrong field name.
     */
    protected FengKouCardBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , LinearLayout container
            , FrameLayout frame
            , TextView titleText
            , TextView valueText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.frame = frame;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
