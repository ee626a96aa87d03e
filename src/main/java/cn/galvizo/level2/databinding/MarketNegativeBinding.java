/*
 * Holds typed references to an app bar, a scroll view, a header view and a stock list. It also has
 * a bindable slot for a BkRankTableManager. No setter for that slot is declared here, so only
 * subclasses can assign it. The constructor only stores the views after handing the root and
 * observable-field count to the base class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager;
import cn.galvizo.level2.main.marketnew.views.NegativeHScrollHead;

@SuppressWarnings("unchecked")
public abstract class MarketNegativeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final NegativeHScrollHead headView;
    @NonNull
    public final HScrollRecyclerView stockList;
    /**
     * Holds a BkRankTableManager even though the field is named marketVm. Assignment is left to
     * subclasses.
     */
    @Bindable
    protected BkRankTableManager marketVm;

    protected MarketNegativeBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoorScrollView scrollView, NegativeHScrollHead headView, HScrollRecyclerView stockList) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.headView = headView;
        this.stockList = stockList;
    }

}
