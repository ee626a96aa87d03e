/*
 * Exposes the views of a hot-stock screen: an app bar, a header view, a scroll view, the stock
 * list and a title bar. It keeps an MncgHotStockViewModel in a protected bindable field. No setter
 * is declared here, so subclasses decide how the model is assigned and bound.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.mncg.vm.MncgHotStockViewModel;
import cn.galvizo.level2.widget.TitleBar;

@SuppressWarnings("unchecked")
public abstract class MncgHotStockBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final HScrollHead headerView;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final HScrollRecyclerView hotStockList;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Bindable and protected: only subclasses write it, and layout expressions can observe it by
     * name.
     */
    @Bindable
    protected MncgHotStockViewModel hotStockVm;

    protected MncgHotStockBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, HScrollHead headerView, CoorScrollView scrollView, HScrollRecyclerView hotStockList, TitleBar titleBar) {
        // Each view is kept in a final field, so the references stay fixed once the binding is
        // built.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.headerView = headerView;
        this.scrollView = scrollView;
        this.hotStockList = hotStockList;
        this.titleBar = titleBar;
    }

}
