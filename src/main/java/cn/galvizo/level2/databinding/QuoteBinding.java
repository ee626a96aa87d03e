/*
 * Holds, for a data-binding layout, final references to its views and a protected, bindable
 * QuoteViewModel slot. The constructor first hands the binding component, root view and local
 * field count to ViewDataBinding. It then takes the views in a fixed order that matches the field
 * list and stores each one once. Since the class is abstract, a concrete subclass must implement
 * ViewDataBinding's abstract binding methods.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.PKExtraView;
import cn.galvizo.level2.quote.view.QuoteNestScrollView;
import cn.galvizo.level2.quote.view.QuoteTitleBar;
import cn.galvizo.level2.quote.view.YMPriceArea;
import cn.galvizo.level2.quote.view.YMPriceCross;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.widget.FixedViewPager;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class QuoteBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final GridView gridFirst;
    @NonNull
    public final GridView gridSecond;
    @NonNull
    public final GridView gridThird;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    /**
     * Typed as plain View, so only View methods are available here without a cast; the same holds
     * for dividerSecond.
     */
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final Space spaceFirst;
    @NonNull
    public final QuoteNestScrollView scrollView;
    @NonNull
    public final PKExtraView extraView;
    @NonNull
    public final Space spaceSecond;
    @NonNull
    public final YMPriceCross priceCross;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final QuoteTitleBar titleBar;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final YMPriceArea priceArea;
    @NonNull
    public final FixedViewPager viewPager;
    @Bindable
    protected QuoteViewModel viewModel;

    /**
     * Arguments after _localFieldCount must arrive in exactly this order. Several share a type
     * (three GridViews, seven TextViews, two Spaces, two FrameLayouts), so a swapped pair still
     * compiles but puts the wrong view in a field.
     */
    protected QuoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , FrameLayout frameLeft
        , FrameLayout frameRight
        , GridView gridFirst
        , GridView gridSecond
        , GridView gridThird
        , ImageView imageFirst
        , ImageView imageSecond
        , View dividerFirst
        , Space spaceFirst
        , QuoteNestScrollView scrollView
        , PKExtraView extraView
        , Space spaceSecond
        , YMPriceCross priceCross
        , PullRefreshConstraintLayout refreshLayout
        , PullRefreshLoadView loadView
        , QuoteTitleBar titleBar
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        , TextView textSix
        , TextView textSeven
        , View dividerSecond
        , YMPriceArea priceArea
        , FixedViewPager viewPager
    ) {
        // The untyped component is cast to DataBindingComponent before reaching ViewDataBinding; a
        // null passes through the cast, while an object of any other type throws
        // ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, so a view cannot be replaced later; the
        // fields share the caller's references rather than copies.
        this.checkBox = checkBox;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.gridFirst = gridFirst;
        this.gridSecond = gridSecond;
        this.gridThird = gridThird;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.dividerFirst = dividerFirst;
        this.spaceFirst = spaceFirst;
        this.scrollView = scrollView;
        this.extraView = extraView;
        this.spaceSecond = spaceSecond;
        this.priceCross = priceCross;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.titleBar = titleBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.dividerSecond = dividerSecond;
        this.priceArea = priceArea;
        this.viewPager = viewPager;
    }

}
