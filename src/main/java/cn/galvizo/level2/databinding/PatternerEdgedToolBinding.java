/*
 * Collects final references to every view of one scrolling layout: a title bar, back and share
 * icons, six LinearLayout sections, an app bar, a scroll view, a horizontally scrolling header
 * with its list, a pull-to-refresh layout with its load view, price and info texts, a divider and
 * an empty view. It also holds one bindable PatternerEdgedToolViewModel, supplied through the
 * abstract setter. The views arrive positionally in the constructor, so each argument's place
 * decides which field it fills.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.PatternerHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.patterneredgedtool.views.PatternerAppBarLayout;
import cn.galvizo.level2.patterneredgedtool.views.PatternerConstraintLayout;
import cn.galvizo.level2.patterneredgedtool.vm.PatternerEdgedToolViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class PatternerEdgedToolBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final LinearLayout sectionTwo;
    @NonNull
    public final LinearLayout sectionThree;
    @NonNull
    public final LinearLayout sectionFour;
    @NonNull
    public final LinearLayout sectionFive;
    @NonNull
    public final LinearLayout sectionSix;
    @NonNull
    public final PatternerAppBarLayout appBar;
    @NonNull
    public final PatternerConstraintLayout contentLayout;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final PatternerHScrollHead headerView;
    @NonNull
    public final HScrollRecyclerView recyclerView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AutoShrinkTextView priceText;
    @NonNull
    public final TextView infoTextOne;
    @NonNull
    public final TextView infoTextTwo;
    @NonNull
    public final TextView infoTextThree;
    @NonNull
    public final View divider;
    /**
     * Starts null and stays null until a subclass implementation of the setter below stores a
     * model.
     */
    @Bindable
    protected PatternerEdgedToolViewModel mPatternerViewModel;
    /**
     * Twenty-two views follow the three base arguments. Several share a type (six LinearLayouts,
     * two ImageViews and three TextViews), so a call that swaps two of them still compiles but
     * wires the wrong view to a field.
     */
    protected PatternerEdgedToolBinding(Object _bindingComponent, View _root, int _localFieldCount
            , YMRootEmptyView emptyView
            , ImageView backIcon
            , ImageView shareIcon
            , LinearLayout sectionOne
            , LinearLayout sectionTwo
            , LinearLayout sectionThree
            , LinearLayout sectionFour
            , LinearLayout sectionFive
            , LinearLayout sectionSix
            , PatternerAppBarLayout appBar
            , PatternerConstraintLayout contentLayout
            , CoorScrollView scrollView
            , PatternerHScrollHead headerView
            , HScrollRecyclerView recyclerView
            , PullRefreshLoadView loadView
            , PullRefreshConstraintLayout refreshLayout
            , TitleBar titleBar
            , AutoShrinkTextView priceText
            , TextView infoTextOne
            , TextView infoTextTwo
            , TextView infoTextThree
            , View divider
    ) {
        // The cast to DataBindingComponent throws ClassCastException for a non-null object of
        // another type; null is accepted.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Assignments mirror the parameter order one to one. The @NonNull marks are not checked
        // here, so a null view passed in surfaces only when a caller dereferences that field.
        this.emptyView = emptyView;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.priceText = priceText;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.divider = divider;
    }

    public abstract void setPatternerViewModel(@Nullable PatternerEdgedToolViewModel PatternerViewModel);

}
