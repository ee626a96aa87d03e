package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.zxg.pojo.Group;

/**
 * Keeps a provider, a group and that group's int index, which reads 0 until it is bound.
 */
public abstract class GroupBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider viewModel;

  @Bindable
  protected Group group;

  @Bindable
  protected int index;

  protected GroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

}
