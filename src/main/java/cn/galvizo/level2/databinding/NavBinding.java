/*
 * Abstract binding base with no view fields that declares a DataProvider, a NavItem and an index
 * as bindable variables. Its constructor only forwards to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider viewModelExtra;

  @Bindable
  protected NavItem item;

  @Bindable
  protected int index;

  protected NavBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

}
