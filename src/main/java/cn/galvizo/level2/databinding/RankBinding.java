/*
 * Abstract data-binding holder for a rank screen that exposes fifteen views. These include header,
 * content and footer LinearLayouts, a pull-refresh view and layout, an AppBarLayout and a
 * CoordinatorLayout, an HScrollHead, a TableRecyclerView, left and right RecyclerViews, a
 * StickView and three text views. One RankViewModel is bindable for layout expressions; no setter
 * is declared here, so assigning it is up to a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.marketnew.views.StickView;
import cn.galvizo.level2.main.marketnew.vm.RankViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class RankBinding extends ViewDataBinding {
    /**
     * headerLayout, contentLayout and footerLayout are all LinearLayouts passed one after another,
     * so their order in the constructor decides which is which.
     */
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final PullRefreshLoadView pullRefreshView;
    @NonNull
    public final PullRefreshConstraintLayout pullRefreshLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final HScrollHead headScroll;
    @NonNull
    public final TableRecyclerView tableView;
    /**
     * leftList and rightList share the RecyclerView type and are adjacent arguments, so swapping
     * them still compiles.
     */
    @NonNull
    public final RecyclerView leftList;
    @NonNull
    public final RecyclerView rightList;
    @NonNull
    public final StickView stickView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Null until a subclass assigns it.
     */
    @Bindable
    protected RankViewModel rankViewModel;

    /**
     * Fifteen views arrive by position and each is stored unchanged. The component is cast to
     * DataBindingComponent, which throws ClassCastException for a non-null object of another type.
     */
    protected RankBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout, PullRefreshLoadView pullRefreshView, PullRefreshConstraintLayout pullRefreshLayout, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, HScrollHead headScroll, TableRecyclerView tableView, RecyclerView leftList, RecyclerView rightList, StickView stickView, TextView firstText, TextView secondText, TextView thirdText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.pullRefreshView = pullRefreshView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.headScroll = headScroll;
        this.tableView = tableView;
        this.leftList = leftList;
        this.rightList = rightList;
        this.stickView = stickView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
