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

/**
 * An icon, a Space and a name text bound to a NavItem, its position and a DataProvider state.
 */
public abstract class NavItemKBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * A Space only takes up room and draws nothing.
     */
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected NavItem navItem;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider state;

    protected NavItemKBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, Space spacer, TextView nameText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.spacer = spacer;
        this.nameText = nameText;
    }
}
