/*
 * Holds the views of a layout that pairs a horizontal scroll view with a horizontally scrolling
 * list, and keeps a bindable view-model slot beside them. Construction passes the root and field
 * count to ViewDataBinding, then stores both views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.BasicSbViewModel;

public abstract class BasicSbBinding extends ViewDataBinding {
  @Bindable
  protected BasicSbViewModel viewModel;

  @SuppressWarnings("unused") @NonNull
  public final HLScrollView scrollView;

  @SuppressWarnings("unused") @NonNull
  public final HScrollRecyclerView recyclerView;

  protected BasicSbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HLScrollView scrollView, HScrollRecyclerView recyclerView) {
    // The cast throws ClassCastException for any non-null component that is not a
    // DataBindingComponent, while null passes through.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }
}
