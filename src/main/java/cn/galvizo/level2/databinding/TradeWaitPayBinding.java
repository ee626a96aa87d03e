/*
 * Holds a pending-payment list screen: a PullRefreshConstraintLayout, a PullRefreshLoadView, a
 * RelativeLayout container, a RecyclerView and a nested TradedetailEmptyBinding. Its one bindable
 * input is a TradeDetailsWaitPayViewModel, which has no setter here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailsWaitPayViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class TradeWaitPayBinding extends ViewDataBinding {
    @Bindable
    protected TradeDetailsWaitPayViewModel mWaitPayViewModel;

    @NonNull
    public final PullRefreshLoadView waitPayLoadView;
    @NonNull
    public final PullRefreshConstraintLayout waitPayRefreshLayout;
    @NonNull
    public final RelativeLayout waitPayContainer;
    /**
     * A nested binding object, not a View; its views are reached through the fields of that
     * binding.
     */
    @NonNull
    public final TradedetailEmptyBinding waitPayItem;
    @NonNull
    public final RecyclerView waitPayRecyclerView;

    /**
     * The five arguments have distinct types, so a misordered call fails to compile. Each one is
     * stored once in a final field.
     */
    protected TradeWaitPayBinding(Object _bindingComponent, View _root, int _localFieldCount, PullRefreshLoadView waitPayLoadView, PullRefreshConstraintLayout waitPayRefreshLayout, RelativeLayout waitPayContainer, TradedetailEmptyBinding waitPayItem, RecyclerView waitPayRecyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.waitPayLoadView = waitPayLoadView;
        this.waitPayRefreshLayout = waitPayRefreshLayout;
        this.waitPayContainer = waitPayContainer;
        this.waitPayItem = waitPayItem;
        this.waitPayRecyclerView = waitPayRecyclerView;
    }
}
