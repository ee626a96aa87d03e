/*
 * Declares the bindable item, position and handler values for a layout with no view references of
 * its own.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class LonghuMenuBinding extends ViewDataBinding {
  @Bindable
  protected NavItem mItem;
  @Bindable
  protected int mPosition;
  @Bindable
  protected DataProvider mHandler;

  protected LonghuMenuBinding(Object component, View root, int localFieldCount) {
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
  }
}
