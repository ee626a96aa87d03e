/*
 * Binds a pull-to-refresh list screen: a PullRefreshConstraintLayout with its PullRefreshLoadView,
 * the RecyclerView of rows and a YMRootEmptyView, together with a bindable HTViewModel. The
 * constructor stores the four views in final fields after the ViewDataBinding base takes the
 * component, root and field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.news.vm.HTViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class HTListBinding extends ViewDataBinding {
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected HTViewModel viewModel;

    /**
     * Every view argument here has a distinct type, so an out-of-order call fails to compile
     * rather than mixing up fields.
     */
    protected HTListBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
