/*
 * Connects a CheckBox and an icon ImageView to a bindable NavItem, its position and a
 * DataProvider. Both views are final and assigned once in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class HomeStyleSettingItemBinding extends ViewDataBinding {
  protected HomeStyleSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView icon) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.icon = icon;
  }

  /**
   * Fixed at construction; its checked state belongs to the view itself and is not stored in this
   * class.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected NavItem item;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;
}
