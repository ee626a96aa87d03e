/*
 * Abstract binding base for a screen made of a YMRootEmptyView, a RecyclerView, a
 * PullRefreshLoadView and a PullRefreshConstraintLayout passed in by a subclass, plus a bindable
 * JPViewModel with no setter declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class JPNewsBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @Bindable
    protected JPViewModel viewModel;

    /**
     * The four views are assigned in parameter order to emptyView, recyclerView, loadView and
     * refreshLayout; each field is final, so none can be replaced after construction.
     */
    protected JPNewsBinding(Object o, View v, int i, YMRootEmptyView yMRootEmptyView, RecyclerView recyclerView2, PullRefreshLoadView pullRefreshLoadView, PullRefreshConstraintLayout pullRefreshConstraintLayout) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.emptyView = yMRootEmptyView;
        this.recyclerView = recyclerView2;
        this.loadView = pullRefreshLoadView;
        this.refreshLayout = pullRefreshConstraintLayout;
    }
}
