/*
 * Holds a pull-to-refresh screen's views (an empty view, a load view, the refresh layout and a
 * RecyclerView) and one bindable SelectCurDayFiveStarsViewModel. The views are fixed once the
 * constructor runs; only the view model can be assigned afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class SelectFiveStarsBinding extends ViewDataBinding {
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null until a view model is assigned.
     */
    @Bindable
    protected SelectCurDayFiveStarsViewModel viewModel;

    /**
     * Stores the four views in the order received; none is checked for null.
     */
    protected SelectFiveStarsBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

}
