/*
 * Abstract data-binding base for a layout with an image and a check box. The constructor passes
 * its first three arguments to ViewDataBinding and keeps both views. The bindable item, index and
 * DataProvider stay unset for a subclass to fill.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.alert.pojo.ListItem;

public abstract class AlertItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected ListItem item;

  /**
   * Reads as 0 until a value is bound, because Java gives int fields that default.
   */
  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  protected AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CheckBox checkBox) {
    // The cast throws ClassCastException for any non-null argument that is not a
    // DataBindingComponent; null passes through to the base class.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.checkBox = checkBox;
  }

}
