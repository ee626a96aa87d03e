/*
 * Abstract data-binding holder for a titled list: left and right icons, a RecyclerView, a divider
 * and a label, plus a DataProvider item supplied through setItem. Only the views and the field are
 * held here; binding the item to the views is left to a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class ListWithTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    /**
     * The field name carries an m prefix while the setter is setItem; it is null by default.
     */
    @Bindable
    protected DataProvider mItem;

    protected ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, RecyclerView recyclerView, View divider, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.label = label;
    }

    public abstract void setItem(@Nullable DataProvider item);
}
