/*
 * Abstract binding base for a top item row with title, subtitle and value text views and three
 * bindable variables: the NewSbTopItemData, an int position and a DataProvider holder.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.NewSbTopItemData;

public abstract class NewSbTopItemBinding extends ViewDataBinding {

    @Bindable
    protected NewSbTopItemData topItem;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider holder;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;

    protected NewSbTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView subtitleView
            , TextView valueView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Only topItem has a setter declared in this class; position and holder have none here.
     */
    public abstract void setTopItem(@Nullable NewSbTopItemData topItem);
}
