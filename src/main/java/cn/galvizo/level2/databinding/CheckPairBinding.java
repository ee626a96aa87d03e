/*
 * Holds a divider, two check boxes and a title/value text pair for a layout that declares no
 * bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckPairBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * checkBox and secondCheckBox are both CheckBox and adjacent, as are titleText and valueText.
     * Passing either pair reversed compiles but binds the wrong widget to each name.
     */
    protected CheckPairBinding(Object bindingComponent, View root, int localFieldCount, View divider, CheckBox checkBox, CheckBox secondCheckBox, TextView titleText, TextView valueText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.checkBox = checkBox;
        this.secondCheckBox = secondCheckBox;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
