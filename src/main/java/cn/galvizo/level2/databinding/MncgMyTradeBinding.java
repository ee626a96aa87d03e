/*
 * Holds the views of a trade screen: a title bar, a stock price view, a nested scroll view with
 * top and bottom linear layouts, an operation panel, a vertical list and an empty-state text. It
 * also keeps a bindable MncgMyTradeViewModel field. The constructor stores each reference once;
 * every field is final and annotated non-null. No setter for the view model is declared here, so
 * it is written only by subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.MncgMyTradeOperationPanel;
import cn.galvizo.level2.mncg.view.MncgMyTradeStockPrice;
import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class MncgMyTradeBinding extends ViewDataBinding {
    @NonNull
    public final MncgMyTradeStockPrice stockPrice;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The top and bottom layouts share the LinearLayout type and are matched only by argument
     * position, so the constructor must receive topLayout before operationPanel and bottomLayout
     * after listView.
     */
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final MncgMyTradeOperationPanel operationPanel;

    @NonNull
    public final VerticalLinearListView listView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView emptyText;

    /**
     * Protected with no setter in this class, so this view model cannot be assigned through the
     * MncgMyTradeBinding type alone.
     */
    @Bindable
    protected MncgMyTradeViewModel mTradeViewModel;

    protected MncgMyTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MncgMyTradeStockPrice stockPrice, NestedScrollView scrollView,
                                 LinearLayout topLayout, MncgMyTradeOperationPanel operationPanel,
                                 VerticalLinearListView listView, LinearLayout bottomLayout,
                                 TitleBar titleBar, TextView emptyText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.stockPrice = stockPrice;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.operationPanel = operationPanel;
        this.listView = listView;
        this.bottomLayout = bottomLayout;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }
}
