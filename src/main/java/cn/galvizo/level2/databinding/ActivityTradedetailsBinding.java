package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.myfunandtradelist.views.TradeDetailsViewPager;
import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailViewModel;
import cn.galvizo.level2.widget.TitleBar;

/**
 * Base binding for the trade detail screen: a root layout, a sliding tab strip over a view pager,
 * and a title bar.
 */
public abstract class ActivityTradedetailsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PagerSlidingTabStrip tabStrip;

    @NonNull
    public final TradeDetailsViewPager viewPager;

    @NonNull
    public final TitleBar titleBar;

    @Bindable
    protected TradeDetailViewModel mTradeDetailViewModel;

    /**
     * Each view has a distinct type, so a misordered argument fails to compile rather than binding
     * silently.
     */
    protected ActivityTradedetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , PagerSlidingTabStrip tabStrip
        , TradeDetailsViewPager viewPager
        , TitleBar titleBar
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
    }
}
