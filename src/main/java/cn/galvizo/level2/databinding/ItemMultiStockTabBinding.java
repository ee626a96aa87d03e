package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

/**
 * Data-only binding with no view fields, so views must be looked up through the root.
 */
public abstract class ItemMultiStockTabBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider presenter;

  @Bindable
  protected NavItem navItem;

  @Bindable
  protected int position;

  protected ItemMultiStockTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }
}
