/*
 * Binding for an index list that holds a RecyclerView, a pull-to-refresh layout and its load view,
 * plus an IndexViewModel variable. The three views are stored in final fields after
 * ViewDataBinding receives the component, root and local field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.IndexViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class IndexListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    /**
     * The constructor does not assign this field, so it is null until a view model is bound.
     */
    @Bindable
    protected IndexViewModel viewModel;

    protected IndexListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
    }
}
