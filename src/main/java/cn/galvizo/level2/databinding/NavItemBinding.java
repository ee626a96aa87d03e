/*
 * Abstract binding base that keeps an icon ImageView, a label TextView and a divider View and
 * binds a NavItem, its index and a DataProvider. The constructor forwards to ViewDataBinding, then
 * stores the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  @Bindable
  protected NavItem item;

  /**
   * Stays 0 until a value is bound.
   */
  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  protected NavItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView labelText, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = labelText;
    this.divider = divider;
  }

}
