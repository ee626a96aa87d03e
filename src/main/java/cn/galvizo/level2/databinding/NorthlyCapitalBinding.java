/*
 * Holds a pull-to-refresh screen: a PullRefreshConstraintLayout, a PullRefreshLoadView, an
 * HLScrollView and an HScrollRecyclerView. Its one bindable input is a NorthlyCapitalViewModel.
 * The class declares no setter for that input, so only subclasses or code in the same package
 * assign it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyCapitalViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class NorthlyCapitalBinding extends ViewDataBinding {
    @Bindable
    protected NorthlyCapitalViewModel mCapitalViewModel;

    /**
     * The recycler view and the scroll view are separate fields, so code that scrolls one of them
     * has to reach the other through its own reference.
     */
    @NonNull
    public final HScrollRecyclerView capitalRecyclerView;
    @NonNull
    public final HLScrollView capitalScrollView;
    @NonNull
    public final PullRefreshLoadView capitalLoadView;
    @NonNull
    public final PullRefreshConstraintLayout capitalRefreshLayout;

    /**
     * The four arguments all have different types, so a misordered call fails to compile instead
     * of quietly mixing up the fields.
     */
    protected NorthlyCapitalBinding(Object _bindingComponent, View _root, int _localFieldCount, HScrollRecyclerView capitalRecyclerView, HLScrollView capitalScrollView, PullRefreshLoadView capitalLoadView, PullRefreshConstraintLayout capitalRefreshLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.capitalRecyclerView = capitalRecyclerView;
        this.capitalScrollView = capitalScrollView;
        this.capitalLoadView = capitalLoadView;
        this.capitalRefreshLayout = capitalRefreshLayout;
    }
}
