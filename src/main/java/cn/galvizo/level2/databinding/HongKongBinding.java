/*
 * Collects the views of one screen and binds them to one HongKongViewModel. The views are an app
 * bar and coordinator, a scroll head, a table list, a plain RecyclerView, two NsGridView grids,
 * and a pull-to-refresh layout with its load view. Every view reference is public and final and
 * fixed when the constructor runs, so code holding the binding reads them directly. The view model
 * is the only bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.marketnew.vm.HongKongViewModel;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class HongKongBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TableRecyclerView tableList;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * gridOne and gridTwo share a type, so the constructor's argument order alone keeps them
     * apart.
     */
    @NonNull
    public final NsGridView gridOne;
    @NonNull
    public final NsGridView gridTwo;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final HScrollHead scrollHead;
    @Bindable
    protected HongKongViewModel viewModel;

    /**
     * Casts the component and passes the root and field count to ViewDataBinding before storing
     * the nine views.
     */
    protected HongKongBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, TableRecyclerView tableList, RecyclerView recyclerView, NsGridView gridOne, NsGridView gridTwo, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, CoordinatorLayout coordinator, HScrollHead scrollHead) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tableList = tableList;
        this.recyclerView = recyclerView;
        this.gridOne = gridOne;
        this.gridTwo = gridTwo;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.coordinator = coordinator;
        this.scrollHead = scrollHead;
    }

}
