/*
 * Gives typed, final access to a screen's pull-refresh load view, its refresh container, its title
 * bar and its recycler view. It also holds two bindable inputs, an IntelligentXgHomeViewModel and
 * a DataProvider listener. A concrete subclass finds the views in the inflated layout and passes
 * them to the constructor in the declared order. Its setters fill the protected bindable fields
 * and trigger rebinds.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * 智能选股
 */

public abstract class IntelligentXgHomeBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView;
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final cn.galvizo.level2.intelligentxuangu.views.RecyclerViewIntelligent recyclerView;
    @Bindable
    protected cn.galvizo.level2.intelligentxuangu.vm.IntelligentXgHomeViewModel viewModel;
    /**
     * A listener that a subclass can pass on to list items or buttons; it is null until a setter
     * assigns it.
     */
    @Bindable
    protected app.binding.DataProvider listener;

    protected IntelligentXgHomeBinding(Object bindingComponent, View root, int localFieldCount
        , cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView
        , cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout
        , cn.galvizo.level2.widget.TitleBar titleBar
        , cn.galvizo.level2.intelligentxuangu.views.RecyclerViewIntelligent recyclerView
        ) {
            // The parent records the root view and how many observables the subclass will
            // register; the view references are stored after that.
            super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
            this.loadView = loadView;
            this.refreshLayout = refreshLayout;
            this.titleBar = titleBar;
            this.recyclerView = recyclerView;
        }
}
