/*
 * Abstract binding for an item layout with no view references. It holds only bindable state: a
 * DataProvider handler, the HuiGouItemData to show, and the item's position. The constructor just
 * forwards to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.HuiGouItemData;

public abstract class HuiGouItemBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider handler;

  @Bindable
  protected HuiGouItemData item;

  /**
   * An int, so it reads 0 before any position is bound.
   */
  @Bindable
  protected int position;

  protected HuiGouItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
  }
}
