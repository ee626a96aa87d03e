/*
 * Abstract binding for a pull-to-refresh screen whose content scrolls horizontally. It holds a
 * PullRefreshLoadView, the PullRefreshConstraintLayout, an HScrollRecyclerView and an
 * HLScrollView, plus a bindable SouthlyCapitalViewModel. The concrete subclass supplies the
 * inflated views. The constructor stores each in a final field once the superclass is set up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyCapitalViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class SouthlyCapitalBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final HScrollRecyclerView scrollRecycler;

  @NonNull
  public final HLScrollView scrollView;

  /**
   * Only declared here, with no setter, so it is null until a subclass assigns it.
   */
  @Bindable
  protected SouthlyCapitalViewModel viewModel;

  /**
   * Every view parameter has a distinct type, so a misordered argument fails to compile rather
   * than filling the wrong field.
   */
  protected SouthlyCapitalBinding(Object bindingComponent, View root, int localFieldCount,
      PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout,
      HScrollRecyclerView scrollRecycler, HLScrollView scrollView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.scrollRecycler = scrollRecycler;
    this.scrollView = scrollView;
  }
}
