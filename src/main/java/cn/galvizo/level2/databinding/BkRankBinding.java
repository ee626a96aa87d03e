/*
 * Binding for a ranking screen that holds twelve view references and a BkRankViewModel variable.
 * The views are a coordinated scroll view with an app bar, a horizontally scrolling list with its
 * header, a grid and its container, a pull-to-refresh layout and its loader, a toolbar with two
 * images, and a title bar. The constructor passes the binding component, root and local field
 * count to ViewDataBinding, then stores each view once in a final field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel;
import cn.galvizo.level2.main.marketnew.views.PlusHScrollHead;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class BkRankBinding extends ViewDataBinding {
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final HScrollRecyclerView hScrollList;
    @NonNull
    public final PlusHScrollHead headView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final FrameLayout gridContainer;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected BkRankViewModel viewModel;

    protected BkRankBinding(Object _bindingComponent, View _root, int _localFieldCount, CoorScrollView scrollView, AppBarLayout appBar, HScrollRecyclerView hScrollList, PlusHScrollHead headView, ImageView leftImage, ImageView rightImage, LinearLayout toolbar, FrameLayout gridContainer, GridView gridView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, TitleBar titleBar) {
        // _bindingComponent is typed Object and cast here. A non-null value of another type throws
        // ClassCastException, and null passes the cast unchanged. _localFieldCount tells
        // ViewDataBinding how many observable local fields to track.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.appBar = appBar;
        this.hScrollList = hScrollList;
        this.headView = headView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.toolbar = toolbar;
        this.gridContainer = gridContainer;
        this.gridView = gridView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
