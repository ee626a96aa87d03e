/*
 * Binds an empty view, a load view, a pull-refresh layout and a RecyclerView to a bindable
 * XXViewModel. The constructor passes the component, root view and int to ViewDataBinding and then
 * stores the four views in final fields. viewModel starts as null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.XXViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class XXListBinding extends ViewDataBinding {
    /**
     * Never set by the constructor, so it stays null until assigned elsewhere.
     */
    @Bindable
    protected XXViewModel viewModel;

    /**
     * Empty view
     */
    
        @NonNull
    public final YMRootEmptyView emptyView;
    /**
     * Load view
     */
    
        @NonNull
    public final PullRefreshLoadView loadView;
    /**
     * Refresh layout
     */
    
        @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    /**
     * List view
     */
    
        @NonNull
    public final RecyclerView listView;

    /**
     * The four view parameters have distinct types, so the compiler rejects a misordered call.
     */
    protected XXListBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  YMRootEmptyView emptyView,
                  PullRefreshLoadView loadView,
                  PullRefreshConstraintLayout refreshLayout,
                  RecyclerView listView) {
        // localFieldCount must be null or a DataBindingComponent for the cast to succeed.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }
}
