/*
 * Gives typed access to the views of a pull-to-refresh table screen: an empty-state view, a table
 * with a horizontally scrolling header, a load footer, the refresh container and a divider. A
 * concrete subclass implements setViewModel to attach a CCJLSubVM and push its values into these
 * views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.master.vm.CCJLSubVM;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class CCJLSubBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;

    @NonNull
    public final TableRecyclerView tableView;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @NonNull
    public final HScrollHead headerView;

    @NonNull
    public final View divider;

    @Bindable
    protected CCJLSubVM mViewModel;

    protected CCJLSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             YMRootEmptyView emptyView, TableRecyclerView tableView,
                             PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout,
                             HScrollHead headerView, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.tableView = tableView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.headerView = headerView;
        this.divider = divider;
    }

    /**
     * The annotation lets callers pass null, and the implementing subclass defines what binding
     * with no model does to the views.
     */
    public abstract void setViewModel(@Nullable CCJLSubVM viewModel);

}
