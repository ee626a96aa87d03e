/*
 * Binding for a history screen built around a FiveStarHisCoordinatorLayout and its app bar. It
 * holds two icons, top and bottom linear layouts, four text views, a RecyclerView, a
 * pull-to-refresh layout with its loader, and a YMRootEmptyView. It also carries a
 * SelectHisFiveStarsViewModel variable. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding, then stores all fourteen views in final fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarHisCoordinatorLayout;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class FiveStarHisBinding extends ViewDataBinding {
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final FiveStarHisCoordinatorLayout coordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    /**
     * A subclass holds the current view model here. The constructor does not set it, so it is null
     * until one is assigned.
     */
    @Bindable
    protected SelectHisFiveStarsViewModel viewModel;

    protected FiveStarHisBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView, FiveStarHisCoordinatorLayout coordinator, AppBarLayout appBar, ImageView leftIcon, ImageView rightIcon, LinearLayout topLayout, LinearLayout bottomLayout, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView list, TextView text1, TextView text2, TextView text3, TextView text4) {
        // The cast lets callers pass the component as Object. Null passes through, and any other
        // value that is not a DataBindingComponent throws ClassCastException before any view field
        // is set.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
