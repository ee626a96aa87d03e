/*
 * Abstract data-binding holder for the home screen, exposing 34 views and one bindable
 * HomeViewModel. The constructor takes every view in a single positional list and copies each into
 * a public final field, so callers get typed references without any further lookup. The view model
 * is passed in through setViewModel, which a concrete subclass implements; nothing in this type
 * reads it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.level2.main.home.views.HomeNavRecyclerView;
import cn.galvizo.level2.main.home.vm.HomeViewModel;
import cn.galvizo.level2.widget.CMarketTab;
import cn.galvizo.level2.widget.CTextSwitcher;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CoorChartView coorChart;
    @NonNull
    public final EMTabLayout tabLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final CMarketTab marketTab;
    /**
     * divider1 to divider13 are plain Views numbered by their place in the constructor, where they
     * are not grouped together, so adding one means editing both the parameter list and the
     * assignments.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    /**
     * icon1 to icon4 are four consecutive ImageView arguments stored in the same order.
     */
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final HomeNavRecyclerView navList;
    @NonNull
    public final View divider4;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TitleBar titleBar;
    /**
     * text1 to text6 are six consecutive TextView arguments; only their order tells them apart.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final CTextSwitcher textSwitcher;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    @NonNull
    public final View divider7;
    @NonNull
    public final View divider8;
    @NonNull
    public final View divider9;
    @NonNull
    public final View divider10;
    @NonNull
    public final View divider11;
    @NonNull
    public final View divider12;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final View divider13;

    @Bindable
    protected HomeViewModel viewModel;

    /**
     * All 34 views are positional. Swapping two of the same type, such as two dividers or two
     * texts, still compiles but binds the wrong field, so this order must match the assignments
     * below.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout frameLayout, CoorChartView coorChart, EMTabLayout tabLayout, ConstraintLayout constraintLayout, CMarketTab marketTab, View divider1, View divider2, View divider3, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, HomeNavRecyclerView navList, View divider4, CoordinatorLayout coordinator, TitleBar titleBar, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, CTextSwitcher textSwitcher, View divider5, View divider6, View divider7, View divider8, View divider9, View divider10, View divider11, View divider12, ViewPager pager, View divider13) {
        // Must run first. It passes the root view and the count of observable local fields to
        // ViewDataBinding after casting the component, and that cast throws ClassCastException for
        // a non-null object of any other type.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.coorChart = coorChart;
        this.tabLayout = tabLayout;
        this.constraintLayout = constraintLayout;
        this.marketTab = marketTab;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.navList = navList;
        this.divider4 = divider4;
        this.coordinator = coordinator;
        this.titleBar = titleBar;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.textSwitcher = textSwitcher;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.pager = pager;
        this.divider13 = divider13;
    }

    /**
     * Callers may pass null; how the views react to the model is up to the concrete subclass.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
