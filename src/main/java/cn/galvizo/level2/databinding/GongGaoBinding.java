/*
 * Abstract binding base that holds a YMRootEmptyView, a RecyclerView, a PullRefreshLoadView and a
 * PullRefreshConstraintLayout, and binds one GongGaoViewModel. The constructor forwards to
 * ViewDataBinding, then stores the four views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.news.vm.GongGaoViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class GongGaoBinding extends ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;

  /**
   * This is the support-library RecyclerView, so its adapter and layout manager must come from
   * that same library.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  /**
   * Null until a model is bound.
   */
  @Bindable
  protected GongGaoViewModel viewModel;

  protected GongGaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YMRootEmptyView emptyView, RecyclerView recyclerView, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
  }

}
