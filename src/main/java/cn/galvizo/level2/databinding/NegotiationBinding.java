/*
 * Abstract binding base that pairs an HLScrollView with an HScrollRecyclerView and binds one
 * NegotiationViewModel. Its view fields match CompatBinding; only the bound model's type differs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.NegotiationViewModel;

public abstract class NegotiationBinding extends ViewDataBinding {
  @NonNull
  public final HLScrollView scrollView;

  @NonNull
  public final HScrollRecyclerView recyclerView;

  /**
   * Null until a model is bound.
   */
  @Bindable
  protected NegotiationViewModel viewModel;

  protected NegotiationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HLScrollView scrollView, HScrollRecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

}
