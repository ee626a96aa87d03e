/*
 * Holds seven view references for a card row: an icon, a container, a divider and four text views.
 * It declares no bindable variables. The constructor forwards the binding component, root view and
 * int to ViewDataBinding, then stores each view once in a final field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CardItemBinding extends ViewDataBinding {
        /**
         * Set once in the constructor and never reassigned, as the final modifier enforces.
         */
        @NonNull
    public final ImageView iconView;
        @NonNull
    public final LinearLayout container;
        @NonNull
    public final View divider;
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView subtitleText;
        @NonNull
    public final TextView valueText;
        @NonNull
    public final TextView extraText;

    protected CardItemBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ImageView iconView,
                  LinearLayout container,
                  View divider,
                  TextView titleText,
                  TextView subtitleText,
                  TextView valueText,
                  TextView extraText) {
        // localFieldCount must be null or a DataBindingComponent, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.iconView = iconView;
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.extraText = extraText;
    }
}
