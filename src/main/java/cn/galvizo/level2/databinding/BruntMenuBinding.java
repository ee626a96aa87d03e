/*
 * Abstract ViewDataBinding with no view references, only @Bindable state: a DataProvider, a
 * NavItem and an int index.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class BruntMenuBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected DataProvider mNavState;
  @Bindable
  protected NavItem mNavItem;
  @Bindable
  protected int mNavIndex;
  /**
   * Takes no view arguments, so this type keeps nothing beyond what ViewDataBinding itself stores.
   */
  protected BruntMenuBinding(Object bindingComponent, android.view.View root_, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
  }
}
