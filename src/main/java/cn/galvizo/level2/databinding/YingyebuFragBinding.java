/*
 * Gathers a YMRootEmptyView, a search EditText, a GridView, an ImageView, a
 * PullRefreshConstraintLayout with its PullRefreshLoadView, and two RecyclerViews, and declares a
 * bindable YingyebuViewModel. All eight view fields are final and set only in the constructor,
 * after the base class has been initialised.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvizo.level2.longhu.vm.YingyebuViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class YingyebuFragBinding extends ViewDataBinding {
  /**
   * The two RecyclerView parameters share a type and are told apart only by position, so passing
   * them swapped compiles and binds each list to the other field.
   */
  protected YingyebuFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YMRootEmptyView emptyView, EditText searchInput, GridView gridView,
      ImageView imageView, PullRefreshConstraintLayout refreshLayout,
      PullRefreshLoadView loadView, RecyclerView recyclerView, RecyclerView secondRecyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.searchInput = searchInput;
    this.gridView = gridView;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view from recyclerView; setting an adapter or layout manager on one does not affect
   * the other.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Bindable and protected; this class declares no setter for it.
   */
  @Bindable
  protected YingyebuViewModel viewModel;
}
