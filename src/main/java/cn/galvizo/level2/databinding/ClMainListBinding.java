/*
 * Abstract ViewDataBinding for a list layout: a RecyclerView named swipeTarget, a
 * PullRefreshConstraintLayout, a PullRefreshLoadView, a YMRootEmptyView and a bindable
 * CLViewModel. The view fields are final and set once in the constructor, so code holding the
 * binding reaches the widgets directly through them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.galvizo.level2.main.master.vm.CLViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ClMainListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;
  @NonNull
  public final PullRefreshLoadView loadMoreView;
  @NonNull
  public final PullRefreshConstraintLayout swipeToLoadLayout;
  @NonNull
  public final RecyclerView swipeTarget;
  /**
   * Stays null in this class until a value is assigned.
   */
  @Bindable
  protected CLViewModel mViewModel;
  /**
   * Four views arrive in the same order as the fields below, and each is assigned once after
   * ViewDataBinding has been initialised with root_.
   */
  protected ClMainListBinding(Object bindingComponent, android.view.View root_, int localFieldCount, YMRootEmptyView emptyView
    , PullRefreshLoadView loadMoreView, PullRefreshConstraintLayout swipeToLoadLayout, RecyclerView swipeTarget) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.emptyView = emptyView;
    this.loadMoreView = loadMoreView;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.swipeTarget = swipeTarget;
  }
}
