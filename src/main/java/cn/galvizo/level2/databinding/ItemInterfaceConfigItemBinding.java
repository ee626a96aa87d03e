package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;

/**
 * Row binding with no named views. It is fed by a handler, a nested ServerItem and the item's
 * position.
 */
public abstract class ItemInterfaceConfigItemBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider handler;

  @Bindable
  protected InterfaceConfigViewModel.ServerItem item;

  @Bindable
  protected int position;

  protected ItemInterfaceConfigItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
  }
}
