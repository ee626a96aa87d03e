/*
 * Abstract binding base that holds a PullRefreshLoadView, a PullRefreshConstraintLayout, a
 * RelativeLayout, a nested TradedetailEmptyBinding and a RecyclerView, with one bindable
 * TradeDetailAllViewModel. The constructor forwards to ViewDataBinding and stores all five
 * references.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailAllViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class TradeDetailBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * This field is a binding object, not a View, so its views are reached through it. It must
   * already exist when this constructor runs.
   */
  @NonNull
  public final TradedetailEmptyBinding imageTextBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TradeDetailAllViewModel viewModel;

  /**
   * The nested binding sits between the RelativeLayout and the RecyclerView in the argument list,
   * so its slot is fixed by position like the views around it.
   */
  protected TradeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout,
      RelativeLayout contentLayout, TradedetailEmptyBinding imageTextBinding, RecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.imageTextBinding = imageTextBinding;
    this.recyclerView = recyclerView;
  }

}
