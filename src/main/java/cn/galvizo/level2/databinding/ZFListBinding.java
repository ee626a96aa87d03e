/*
 * A pull-to-refresh list binding: a RecyclerView in a PullRefreshConstraintLayout with a
 * PullRefreshLoadView and a YMRootEmptyView, each in a final field, and a ZFViewModel as the
 * bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.ZFViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ZFListBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until assigned; protected, so subclasses and this package set it.
     */
    @Bindable
    protected ZFViewModel mZfViewModel;

    /**
     * Views follow field order: empty view, load view, refresh layout, recycler view.
     */
    protected ZFListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , YMRootEmptyView emptyView
        , PullRefreshLoadView loadView
        , PullRefreshConstraintLayout refreshLayout
        , RecyclerView recyclerView
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
