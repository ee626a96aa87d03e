package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.zxg.pojo.Group;

/**
 * Binding base for a group list row. The divider is the only view reference; group and state are
 * null, and position is 0, until set.
 */
public abstract class GroupItemLandBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final View divider;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected Group group;

  @Bindable
  protected int position;

  protected GroupItemLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
