/*
 * Holds the views of one screen layout as public final fields, next to a bindable
 * ZdlhAuthNoViewModel that a concrete subclass supplies through setViewModel. The constructor
 * first hands the binding component, root view and int to ViewDataBinding, then stores the ten
 * view arguments in their same-named fields. After construction, callers read the views directly
 * and pass the model in through the abstract setter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ActivityZdlhauthnoBinding extends ViewDataBinding {
    /**
     * Starts as null because the constructor never assigns it; being protected, outside code
     * reaches it through setViewModel.
     */
    @Bindable
    protected ZdlhAuthNoViewModel viewModel;

    /**
     * Coordinator layout
     */
    
        @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Empty view
     */
    
        @NonNull
    public final YMRootEmptyView emptyView;
        /**
         * Final like every view field here, so it points at the same LinearLayout for the life of
         * the binding.
         */
        @NonNull
    public final LinearLayout contentLayout;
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
     * Recycler view
     */
    
        @NonNull
    public final RecyclerView recyclerView;
    /**
     * Title bar
     */
    
        @NonNull
    public final TitleBar titleBar;
     /**
      * tipText and actionText share the TextView type and sit next to each other in the
      * constructor, so swapping their arguments still compiles but crosses the fields.
      */
     @NonNull
    public final TextView tipText;
     @NonNull
    public final TextView actionText;
    /**
     * App bar layout
     */
     @NonNull
    public final AppBarLayout appBar;

    protected ActivityZdlhauthnoBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  CoordinatorLayout coordinator,
                  YMRootEmptyView emptyView,
                  LinearLayout contentLayout,
                  PullRefreshLoadView loadView,
                  PullRefreshConstraintLayout refreshLayout,
                  RecyclerView recyclerView,
                  TitleBar titleBar,
                  TextView tipText,
                  TextView actionText,
                  AppBarLayout appBar) {
        // localFieldCount is cast to DataBindingComponent before anything else runs; null passes
        // the cast, while any other non-component object throws ClassCastException and leaves no
        // field set.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        // Assignment order has no effect, but argument order at the call site does, because each
        // view is matched by position.
        this.coordinator = coordinator;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tipText = tipText;
        this.actionText = actionText;
        this.appBar = appBar;
    }

    /**
     * Abstract, so a concrete subclass decides how the model, which may be null, reaches the
     * viewModel field and the views.
     */
    public abstract void setViewModel(@Nullable ZdlhAuthNoViewModel viewModel);
}
