/*
 * Abstract binding base that declares the same three bindable variables as NavBinding: a
 * DataProvider, a NavItem and an index. It holds no views and only forwards its constructor
 * arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemBindingAlt extends ViewDataBinding {
  @Bindable
  protected DataProvider viewModelExtra;

  @Bindable
  protected NavItem item;

  @Bindable
  protected int index;

  protected NavItemBindingAlt(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

}
