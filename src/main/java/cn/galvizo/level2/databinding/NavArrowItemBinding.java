/*
 * Navigation row with an icon, a title and an arrow image, bound to a NavItem, a DataProvider
 * state and an int position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.pojo.NavItem;

import app.binding.DataProvider;

public abstract class NavArrowItemBinding extends ViewDataBinding {
    /**
     * The icon and the arrow are both ImageViews, distinguished only by their constructor
     * position.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView arrowView;

    @Bindable
    protected NavItem mNavItem;

    @Bindable
    protected DataProvider mState;

    /**
     * Position is an int defaulting to 0, so this field alone cannot tell an unset binding from
     * the first row.
     */
    @Bindable
    protected int mPosition;

    protected NavArrowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconView, TextView titleView, ImageView arrowView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.arrowView = arrowView;
    }

}
