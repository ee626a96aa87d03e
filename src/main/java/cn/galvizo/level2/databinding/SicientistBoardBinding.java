/*
 * Collects an HScrollHead, a PullRefreshLoadView, a PullRefreshConstraintLayout, an AppBarLayout,
 * a CoordinatorLayout, a TableRecyclerView and a plain RecyclerView, and carries a bindable
 * SicientistBoardVm. The views are fixed at construction; only the view model field can change
 * later.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class SicientistBoardBinding extends ViewDataBinding {
  /**
   * The TableRecyclerView comes before the plain RecyclerView; each has its own distinct parameter
   * and field.
   */
  protected SicientistBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HScrollHead headView, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout, TableRecyclerView tableView,
      RecyclerView recyclerView) {
    // Java requires the base constructor to run first; it receives the component cast from Object,
    // the root view and the number of locally observed fields.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.tableView = tableView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final HScrollHead headView;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TableRecyclerView tableView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected and bindable, so it is reached through subclasses or this package, and its property
   * id follows the field name.
   */
  @Bindable
  protected SicientistBoardVm viewModel;
}
