/*
 * Binds one strategy title row, a title text and a divider, driven by the row's StrategyTitle, its
 * position and the adapter that owns the list.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.StrategyTitle;

public abstract class ListItemBinding extends ViewDataBinding {

    @Bindable
    protected StrategyTitle mItem;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider mAdapter;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
    }


}
