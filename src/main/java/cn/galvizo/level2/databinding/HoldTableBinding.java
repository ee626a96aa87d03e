/*
 * Describes a table screen made of a horizontally scrolling header (HScrollHead) and a
 * TableRecyclerView. A HoldVm is the bindable model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.home.vm.HoldVm;

public abstract class HoldTableBinding extends ViewDataBinding {
  @Bindable
  protected HoldVm viewModel;

  @NonNull
  public final HScrollHead headScroll;

  @NonNull
  public final TableRecyclerView table;

  protected HoldTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HScrollHead headScroll, TableRecyclerView table) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.headScroll = headScroll;
    this.table = table;
  }

  public abstract void setViewModel(@Nullable HoldVm viewModel);
}
