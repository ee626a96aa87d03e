/*
 * Abstract binding for a full screen. It holds a title bar, an empty-state view, and a
 * pull-to-refresh layout with its load view and RecyclerView, plus a bindable FkqjViewModel. The
 * concrete subclass passes the inflated views in a fixed order. The constructor calls
 * ViewDataBinding first and then stores each view in a final field, so they can be read right
 * after construction.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class FkqjActivityBinding extends ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stays null until a concrete binding sets it. No setter is declared in this class.
   */
  @Bindable
  protected FkqjViewModel viewModel;

  /**
   * The five view parameters have different types, so the compiler catches most mix-ups in
   * argument order.
   */
  protected FkqjActivityBinding(Object bindingComponent, View root, int localFieldCount,
      YMRootEmptyView emptyView, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, RecyclerView recycler, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }
}
