/*
 * A scrolling table header binding: an AppBarLayout, a CoorScrollView, a NegativeHScrollHead
 * header, an HScrollRecyclerView for the rows, and a divider. The constructor stores each view in
 * a final field, and a BkRankTableManager is held as the bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.views.NegativeHScrollHead;
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager;

public abstract class MarketHeadBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoorScrollView scrollView;

    @NonNull
    public final NegativeHScrollHead headView;

    @NonNull
    public final HScrollRecyclerView recyclerView;

    @NonNull
    public final View divider;

    /**
     * Typed as BkRankTableManager despite its name; starts null and is protected.
     */
    @Bindable
    protected BkRankTableManager mMarketViewModel;

    /**
     * Views follow the base arguments in field order.
     */
    protected MarketHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoorScrollView scrollView
        , NegativeHScrollHead headView
        , HScrollRecyclerView recyclerView
        , View divider
        ) {
        // The component is cast from Object before the views are stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.headView = headView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
