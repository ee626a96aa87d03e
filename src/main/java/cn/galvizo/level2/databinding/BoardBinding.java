/*
 * Abstract binding for a pull-to-refresh list screen. It holds a RecyclerView, a
 * PullRefreshLoadView and the PullRefreshConstraintLayout that wraps them, plus a bindable
 * BoardViewModel. The concrete subclass passes in the views, and the constructor stores each one
 * in a final field after the superclass is set up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.BoardViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class BoardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @Bindable
  protected BoardViewModel viewModel;

  protected BoardBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recycler, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout) {
    // localFieldCount is forwarded unchanged. It must match the number of observable fields the
    // concrete binding tracks.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.recycler = recycler;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
  }
}
