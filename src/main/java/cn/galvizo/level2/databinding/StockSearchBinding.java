/*
 * Holds the views of a stock search screen: a root layout, an empty view, a search input view, a
 * grid inside a container, a refresh/load-more layout, a bottom container, a title bar and two
 * dividers. It declares no bindable variables. A concrete subclass passes every view in through
 * the protected constructor. The fields are final and @NonNull, so each view is set once and must
 * not be null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.widget.YMSearchStockPopEditView;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;

public abstract class StockSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final YMSearchStockPopEditView searchView;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final FrameLayout gridContainer;
    @NonNull
    public final RefreshLoadMoreLayout refreshLayout;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Each argument is assigned to the field of the same name. The two FrameLayouts and the two
     * divider Views share a type, so swapping them at the call site would not be caught.
     */
    protected StockSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , YMRootEmptyView emptyView
        , YMSearchStockPopEditView searchView
        , GridView gridView
        , FrameLayout gridContainer
        , RefreshLoadMoreLayout refreshLayout
        , FrameLayout bottomContainer
        , TitleBar titleBar
        , View topDivider
        , View bottomDivider
        ) {
        // _bindingComponent arrives as Object and is cast here. Null passes the cast, while any
        // other type throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.searchView = searchView;
        this.gridView = gridView;
        this.gridContainer = gridContainer;
        this.refreshLayout = refreshLayout;
        this.bottomContainer = bottomContainer;
        this.titleBar = titleBar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
