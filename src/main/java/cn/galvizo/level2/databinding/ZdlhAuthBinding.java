/*
 * Holds a list screen built inside a CoordinatorLayout: an AppBarLayout, a TitleBar, a
 * pull-to-refresh layout with its load view, a RecyclerView and a YMRootEmptyView. The single
 * bindable input is a ZdlhAuthHasViewModel, set through the abstract setAuthViewModel, which a
 * concrete subclass must implement.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ZdlhAuthBinding extends ViewDataBinding {
    /**
     * Protected with no getter, so outside code changes it only through setAuthViewModel.
     */
    @Bindable
    protected ZdlhAuthHasViewModel mAuthViewModel;

    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * The empty view and the recycler view are separate fields, so code that switches between the
     * empty state and the list has to toggle both.
     */
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The seven arguments all have different types, so a misordered call fails to compile. The
     * Object component is cast before super runs and throws ClassCastException if it is of a
     * different type.
     */
    protected ZdlhAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout, YMRootEmptyView emptyView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView recyclerView, TitleBar titleBar, AppBarLayout appBarLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.appBarLayout = appBarLayout;
    }

    public abstract void setAuthViewModel(@Nullable ZdlhAuthHasViewModel viewModel);
}
