/*
 * Abstract binding base holding a PullRefreshLoadView, a PullRefreshConstraintLayout, a
 * RelativeLayout, a RecyclerView and a nested TradedetailEmptyBinding, plus a bindable
 * TradeDetailCompleteViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailCompleteViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class TradeDetailCompleteBinding extends ViewDataBinding {

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @NonNull
    public final RelativeLayout container;

    /**
     * Holds a whole nested binding rather than one view, so the empty layout's own views are
     * reached through this object's fields.
     */
    @NonNull
    public final TradedetailEmptyBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected TradeDetailCompleteViewModel viewModel;

    /**
     * The nested binding arrives as imageTextBinding4 and is stored as emptyView; the other four
     * views are assigned in parameter order.
     */
    protected TradeDetailCompleteBinding(Object o, View v, int i, PullRefreshLoadView pullRefreshLoadView, PullRefreshConstraintLayout pullRefreshConstraintLayout, RelativeLayout relativeLayout, TradedetailEmptyBinding imageTextBinding4, RecyclerView recyclerView2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.loadView = pullRefreshLoadView;
        this.refreshLayout = pullRefreshConstraintLayout;
        this.container = relativeLayout;
        this.emptyView = imageTextBinding4;
        this.recyclerView = recyclerView2;
    }
}
