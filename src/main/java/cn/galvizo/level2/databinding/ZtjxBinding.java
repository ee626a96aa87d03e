/*
 * Holds a PureIndicator, a CoverFlow, a YMRootEmptyView, two linear layouts, a NestedScrollView, a
 * PullRefreshConstraintLayout with its PullRefreshLoadView, and two RecyclerViews. A bindable
 * ZtjxViewModel sits beside them. The ten views are final and never reassigned after the
 * constructor; only the view model field can change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.news.vm.ZtjxViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.widget.coverflow.CoverFlow;
import cn.galvizo.level2.widget.indicator.PureIndicator;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ZtjxBinding extends ViewDataBinding {
  /**
   * Ten parameters in a fixed order; the two linear layouts and the two lists each share a type,
   * so a swapped pair compiles silently.
   */
  protected ZtjxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PureIndicator indicator, CoverFlow coverFlow, YMRootEmptyView emptyView,
      LinearLayout topLayout, LinearLayout bottomLayout, NestedScrollView scrollView,
      PullRefreshConstraintLayout refreshLayout, PullRefreshLoadView loadView,
      RecyclerView recyclerView, RecyclerView secondRecyclerView) {
    // Passes the binding component, cast from Object, to the base class together with the root
    // view and the observed-field count before any field is set.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.coverFlow = coverFlow;
    this.emptyView = emptyView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public final PureIndicator indicator;

  @NonNull
  public final CoverFlow coverFlow;

  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Unlike the views it is not final, so it can change after construction.
   */
  @Bindable
  protected ZtjxViewModel viewModel;
}
