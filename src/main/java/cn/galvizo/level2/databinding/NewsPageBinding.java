/*
 * Holds typed references to a news page layout: an app bar, a ConstraintLayout container and a
 * frame, an indicator with an icon and a divider, and an AutoScrollVP banner pager. The rest are
 * an EMTabLayout with a ViewPager, a shadow view, a title bar, a bottomLine view and a
 * FixedViewPager. A NewsViewModel is the only layout variable. All thirteen view references are
 * final, so each field keeps the same view for as long as the binding exists.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.galvizo.level2.main.news.NewsViewModel;
import cn.galvizo.level2.widget.FixedViewPager;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.indicator.Indicator;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.widget.EMTabLayout;

public abstract class NewsPageBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final AppBarLayout appBar;
    @android.support.annotation.NonNull
    public final ConstraintLayout container;
    @android.support.annotation.NonNull
    public final FrameLayout frame;
    @android.support.annotation.NonNull
    public final Indicator indicator;
    @android.support.annotation.NonNull
    public final ImageView icon;
    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    public final AutoScrollVP bannerPager;
    @android.support.annotation.NonNull
    public final EMTabLayout tabLayout;
    /**
     * viewPager is a plain ViewPager, while bannerPager and fixedPager use their own pager types.
     * Code that needs the features of those subclasses must go through the matching field.
     */
    @android.support.annotation.NonNull
    public final ViewPager viewPager;
    @android.support.annotation.NonNull
    public final View shadow;
    @android.support.annotation.NonNull
    public final TitleBar titleBar;
    @android.support.annotation.NonNull
    public final View bottomLine;
    @android.support.annotation.NonNull
    public final FixedViewPager fixedPager;
    /**
     * vm defaults to null, so the layout expressions see no NewsViewModel until one is assigned.
     */
    @Bindable
    protected NewsViewModel vm;

    /**
     * divider, shadow and bottomLine are all plain View. A wrong order among them compiles and
     * silently puts the wrong view under each name, so the list must stay matched to the field
     * order.
     */
    protected NewsPageBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , ConstraintLayout container
            , FrameLayout frame
            , Indicator indicator
            , ImageView icon
            , View divider
            , AutoScrollVP bannerPager
            , EMTabLayout tabLayout
            , ViewPager viewPager
            , View shadow
            , TitleBar titleBar
            , View bottomLine
            , FixedViewPager fixedPager
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.frame = frame;
        this.indicator = indicator;
        this.icon = icon;
        this.divider = divider;
        this.bannerPager = bannerPager;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.shadow = shadow;
        this.titleBar = titleBar;
        this.bottomLine = bottomLine;
        this.fixedPager = fixedPager;
    }

}
