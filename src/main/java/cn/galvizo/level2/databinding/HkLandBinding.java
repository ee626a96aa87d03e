/*
 * Holds the views of a screen built from a pull-to-refresh container, an app bar, a coordinated
 * scroll view, a horizontal-scroll header and two recycler views, plus a bindable HKLandVM. Views
 * are fixed at construction, and the view model arrives later through setLandVM. Until that call
 * landVM is null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.HKLandVM;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class HkLandBinding extends ViewDataBinding {

    @Bindable
    protected HKLandVM landVM;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    /**
     * refreshLayout and loadView are separate references. A refresh or load effect shown in one is
     * not reflected in the other unless code drives both.
     */
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final HScrollHead headView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Stored apart from recyclerView although both scroll lists. The types differ, so the compiler
     * catches a swap of these two arguments.
     */
    @NonNull
    public final HScrollRecyclerView hScrollRecycler;
    @NonNull
    public final TextView titleText;

    /**
     * Ten views follow root and localFieldCount in field order. Only icon and titleText could be
     * confused by type, and they are not adjacent.
     */
    protected HkLandBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, LinearLayout container, PullRefreshConstraintLayout refreshLayout, PullRefreshLoadView loadView, AppBarLayout appBarLayout, CoorScrollView scrollView, HScrollHead headView, RecyclerView recyclerView, HScrollRecyclerView hScrollRecycler, TextView titleText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.appBarLayout = appBarLayout;
        this.scrollView = scrollView;
        this.headView = headView;
        this.recyclerView = recyclerView;
        this.hScrollRecycler = hScrollRecycler;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the concrete subclass decides how a new model, or null, reaches landVM.
     */
    public abstract void setLandVM(@Nullable HKLandVM landVM);
}
