/*
 * Pairs a TableRecyclerView with an HScrollHead from one layout and a bindable ZxgVm, which
 * subclasses must let callers set through setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.home.vm.ZxgVm;

public abstract class ZxgBinding extends ViewDataBinding {
  protected ZxgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableRecyclerView tableView, HScrollHead headView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.tableView = tableView;
    this.headView = headView;
  }

  @NonNull
  public final TableRecyclerView tableView;

  @NonNull
  public final HScrollHead headView;

  @Bindable
  protected ZxgVm viewModel;

  public abstract void setViewModel(@Nullable ZxgVm viewModel);
}
