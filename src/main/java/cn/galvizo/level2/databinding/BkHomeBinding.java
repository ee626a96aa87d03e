/*
 * Holds direct references to the views of one screen layout and a single bindable BKHomeViewModel
 * variable, on top of the ViewDataBinding base class. The constructor receives every view already
 * resolved and stores each in a public final field, so callers reach views without lookups. The
 * class is abstract, so applying the view model to those views is left to a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.QuoteTitleBar;
import cn.galvizo.level2.rank.bkhome.BKHomeViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class BkHomeBinding extends ViewDataBinding {
    @NonNull
    public final CoorChartView chartView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final HScrollHead scrollHead;
    @NonNull
    public final HScrollRecyclerView scrollList;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final QuoteTitleBar titleBar;
    @NonNull
    public final TextView emptyText;
    @Bindable
    protected BKHomeViewModel viewModel;

    protected BkHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, CoorChartView chartView, AppBarLayout appBar, CoorScrollView scrollView, HScrollHead scrollHead, HScrollRecyclerView scrollList, CheckBox checkBox, LinearLayout container, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, QuoteTitleBar titleBar, TextView emptyText) {
        // The component comes in as Object and is cast here. A non-null object of another type
        // throws ClassCastException, while null passes the cast unchanged.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.scrollHead = scrollHead;
        this.scrollList = scrollList;
        this.checkBox = checkBox;
        this.container = container;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }

}
