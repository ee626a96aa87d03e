/*
 * Pairs an HLScrollView with an HScrollRecyclerView from one layout and a bindable
 * InnovateViewModel; the two views are final, while the view model field can change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.InnovateViewModel;

public abstract class InnovateBinding extends ViewDataBinding {
  protected InnovateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HLScrollView scrollView, HScrollRecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final HLScrollView scrollView;

  @NonNull
  public final HScrollRecyclerView recyclerView;

  @Bindable
  protected InnovateViewModel viewModel;
}
