/*
 * Abstract binding base for two ImageViews, a support Space and a TextView, with bindable NavItem,
 * index and DataProvider state for subclasses to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemSpaceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected NavItem navItem;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * The first ImageView becomes iconView and the second badgeView; since both share a type, a
     * swapped call compiles and silently swaps them. Space and TextView follow in order.
     */
    protected NavItemSpaceBinding(Object o, View v, int i, ImageView imageView, ImageView imageView2, Space space, TextView textView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.iconView = imageView;
        this.badgeView = imageView2;
        this.spacer = space;
        this.labelText = textView;
    }
}
