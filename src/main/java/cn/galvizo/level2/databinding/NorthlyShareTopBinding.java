package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;

/**
 * Abstract holder for the views of one item layout. A subclass does the binding and fills these
 * final fields once through the constructor.
 */
public abstract class NorthlyShareTopBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subText;
    /**
     * Writing these fields directly does not refresh any view. Only a rebind through the base
     * class reads them again.
     */
    @Bindable
    protected NorthlyTopItemData item;
    @Bindable
    protected int color;
    @Bindable
    protected DataProvider theme;

    /**
     * Parameter order must match what the subclass passes. Several arguments are TextViews, so
     * swapping two of them still compiles but binds text to the wrong view.
     */
    protected NorthlyShareTopBinding(Object bindingComponent, View root, int localFieldCount,
                                     ConstraintLayout rootLayout,
                                     LinearLayout contentLayout,
                                     TextView titleText,
                                     TextView valueText,
                                     TextView changeText,
                                     TextView labelText,
                                     TextView subText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.labelText = labelText;
        this.subText = subText;
    }
}
