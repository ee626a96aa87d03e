/*
 * Holds an icon, a spacer and an AutoShrinkTextView label. It also carries three bindable inputs,
 * a NavItem, its int position and a DataProvider, for a subclass that fills the views from them.
 * The constructor passes the component, root and observed-field count to ViewDataBinding before
 * storing the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class NavItemZxgEditBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Space spacer;
    @NonNull
    public final AutoShrinkTextView labelText;
    @Bindable
    protected NavItem navItem;
    /**
     * position is a primitive int, so it reads 0 until a subclass sets it. That is the same value
     * as the first item.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider styleHolder;

    protected NavItemZxgEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconImage, Space spacer, AutoShrinkTextView labelText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.spacer = spacer;
        this.labelText = labelText;
    }

}
