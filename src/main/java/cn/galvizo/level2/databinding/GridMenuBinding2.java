/*
 * Binds a grid menu cell, made of an icon, a badge image and a label, to a GridMenu entry, its int
 * position and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GridMenu;

public abstract class GridMenuBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView label;
    @Bindable
    protected GridMenu menu;
    /**
     * Reads 0 until a position is assigned.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * Both ImageViews share a type, so icon and badge must be passed in this order to land in the
     * right fields.
     */
    protected GridMenuBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView badge, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

}
