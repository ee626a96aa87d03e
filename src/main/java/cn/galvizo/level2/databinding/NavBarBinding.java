/*
 * Abstract binding for a navigation row. The row has a ConstraintLayout, an icon, a title, an
 * arrow icon and a divider View. It also has three bindable values: a NavItem, its position and a
 * DataProvider handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * Typed as plain View, so any view class can act as the divider.
     */
    @NonNull
    public final View divider;

    @Bindable
    protected NavItem navItem;

    @Bindable
    protected int position;

    @Bindable
    protected DataProvider handler;

    /**
     * Two parameters look alike here. root is the View given to ViewDataBinding, while rootLayout
     * is the ConstraintLayout stored in the root field. The field therefore holds rootLayout, not
     * necessarily the root passed to the superclass.
     */
    protected NavBarBinding(Object bindingComponent, View root, int localFieldCount,
                            ConstraintLayout rootLayout, ImageView icon, TextView titleText,
                            ImageView arrowIcon, View divider) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Assigns rootLayout, not the root parameter. The field name matches the parameter that
        // goes to super.
        this.root = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.divider = divider;
    }
}
