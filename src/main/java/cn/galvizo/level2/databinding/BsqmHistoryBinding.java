/*
 * Exposes the views of a history list screen: an empty-state view, a RecyclerView, a load view and
 * a pull-to-refresh layout. It also reserves a bindable slot for a BsqmHistoryVm. A concrete
 * subclass implements setHistoryVm, so callers create that subclass and then hand it the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.BsqmHistoryVm;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

@SuppressWarnings("unchecked")
public abstract class BsqmHistoryBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    /**
     * Protected, so it is written only by subclasses, through setHistoryVm; that setter's
     * annotation allows null, so code reading this field must handle a missing model.
     */
    @Bindable
    protected BsqmHistoryVm historyVm;

    protected BsqmHistoryBinding(Object bindingComponent, View root, int localFieldCount, YMRootEmptyView emptyView, RecyclerView listView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout) {
        // Each view is stored in a final field, so the references cannot change for the life of
        // this binding.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.listView = listView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHistoryVm(@Nullable BsqmHistoryVm historyVm);
}
