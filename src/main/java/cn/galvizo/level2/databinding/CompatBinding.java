/*
 * Abstract binding base that pairs an HLScrollView with an HScrollRecyclerView and binds one
 * CompatViewModel. The constructor forwards the component, root and field count to
 * ViewDataBinding, then stores both scrolling views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.CompatViewModel;

public abstract class CompatBinding extends ViewDataBinding {
  /**
   * NonNull here is only a lint hint. The constructor assigns whatever it is given without
   * checking, so callers must pass real views.
   */
  @NonNull
  public final HLScrollView scrollView;

  @NonNull
  public final HScrollRecyclerView recyclerView;

  @Bindable
  protected CompatViewModel viewModel;

  protected CompatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HLScrollView scrollView, HScrollRecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

}
