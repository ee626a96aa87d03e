/*
 * Holds every view reference of a detail screen. The screen is built from an AppBarLayout, a
 * coordinating scroll view, a pull-to-refresh layout with its load view, a horizontally scrolling
 * header and list, a main list, and a row of seven labels with two images, a divider and two
 * separators. Two bindable view models, a GpcVm and a CLDetailViewModel, are set independently
 * through the abstract setters. The constructor only stores the views and forwards the component,
 * root and local field count to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHeadGpc;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.master.views.GpcRecyclerView;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.main.master.vm.GpcVm;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class GpcDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CoorScrollView coorScroll;

    @NonNull
    public final YMRootEmptyView emptyView;

    /**
     * The header scroll and the header list have different types, HScrollHeadGpc and
     * HScrollRecyclerView, so they are not interchangeable even though both scroll horizontally.
     */
    @NonNull
    public final HScrollHeadGpc headScroll;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final HScrollRecyclerView headList;

    @NonNull
    public final GpcRecyclerView recyclerView;

    @NonNull
    public final View divider;

    /**
     * The seven labels are named only by ordinal. Which view each field holds is fixed by the
     * constructor argument order, textFirst through textSeventh.
     */
    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final TextView textSeventh;

    /**
     * The two separators and the divider are all plain Views, so they too are told apart only by
     * their position in the constructor arguments.
     */
    @NonNull
    public final View separatorFirst;

    @NonNull
    public final View separatorSecond;

    /**
     * Two bindable view models are kept side by side. Each has its own setter and either may be
     * null, so a subclass must cope with one being set without the other.
     */
    @Bindable
    protected GpcVm mGpcVm;
    @Bindable
    protected CLDetailViewModel mDetailViewModel;

    /**
     * Many parameters share a type: the two ImageViews, the seven TextViews, and the divider with
     * the separators. A call must pass them in exactly this order, or views end up swapped with no
     * error.
     */
    protected GpcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appBar, ConstraintLayout container,
                               CoorScrollView coorScroll, YMRootEmptyView emptyView,
                               HScrollHeadGpc headScroll, ImageView imageFirst, ImageView imageSecond,
                               PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout,
                               HScrollRecyclerView headList, GpcRecyclerView recyclerView,
                               View divider, TextView textFirst, TextView textSecond, TextView textThird,
                               TextView textFourth, TextView textFifth, TextView textSixth,
                               TextView textSeventh,View separatorFirst,View separatorSecond) {
        // Runs before any field assignment, as Java requires, and casts the Object component. A
        // non-null value of another type fails here with ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.coorScroll = coorScroll;
        this.emptyView = emptyView;
        this.headScroll = headScroll;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.headList = headList;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.separatorFirst = separatorFirst;
        this.separatorSecond = separatorSecond;
    }

    /**
     * Declared to accept null. It does not touch the detail view model, which keeps whatever was
     * set through setDetailViewModel.
     */
    public abstract void setGpcVm(@Nullable GpcVm gpcVm);

    /**
     * Independent of setGpcVm; this class imposes no order between the two setters.
     */
    public abstract void setDetailViewModel(@Nullable CLDetailViewModel detailViewModel);
}
