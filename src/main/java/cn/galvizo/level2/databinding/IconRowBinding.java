/*
 * Binding for a row with an icon, title and subtitle text, two line views and a RelativeLayout
 * container. It has no bindable variable and only exposes these six views as final fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class IconRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final RelativeLayout container;

    /**
     * There are two TextView parameters and two View parameters of matching types, so only their
     * position tells them apart. A caller that passed them in another order would swap titleText
     * with subtitleText, or line1 with line2, without any error.
     */
    protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ImageView icon, View line1, View line2, RelativeLayout container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.line1 = line1;
        this.line2 = line2;
        this.container = container;
    }
}
