/*
 * Abstract data-binding holder for a LinearLayout row with a title text, a divider view and a
 * value text. It has no bindable variables, so it provides typed view access only.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView valueText;

    /**
     * Arguments map one-to-one to fields in declaration order; the title and the value are both
     * TextViews, so swapping them still compiles.
     */
    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleText, View divider, TextView valueText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.valueText = valueText;
    }
}
