/*
 * Holds a row's check box, icon, divider and title and value texts for a layout with no bindable
 * variables. Each reference is fixed once the constructor returns.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CheckItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Argument order matches the field order. titleText and valueText share a type, so swapping
     * them compiles and mislabels the row.
     */
    protected CheckItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, ImageView icon, View divider, TextView titleText, TextView valueText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
