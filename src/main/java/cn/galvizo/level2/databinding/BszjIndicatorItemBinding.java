/*
 * Base for an indicator item layout that exposes no views, only three bindable values: a theme
 * color provider, the item it shows and that item's position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class BszjIndicatorItemBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider themeColor;

  @Bindable
  protected NavItem navItem;

  @Bindable
  protected int navPosition;

  protected BszjIndicatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }
}
