/*
 * Binding for a trade screen with a title bar and a RecyclerView list, plus a TradeViewModel
 * variable. Both views are final and are set in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.trade.TradeViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class TradeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The constructor does not set this field, so it is null until a view model is assigned.
     */
    @Bindable
    protected TradeViewModel viewModel;

    protected TradeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleBar = titleBar;
    }
}
