/*
 * Abstract binding for a menu entry without view fields. It holds a bindable DataProvider handler,
 * a NavItem and an int position. The constructor just forwards its arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class MarketMenuBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider handler;

  @Bindable
  protected NavItem item;

  /**
   * Defaults to 0 until bound.
   */
  @Bindable
  protected int position;

  protected MarketMenuBinding(Object bindingComponent, View root, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
  }
}
