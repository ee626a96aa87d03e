/*
 * Abstract binding base for an item with an icon, a title TextView and a divider, plus one
 * bindable Object item. The constructor forwards component, root and local-field count to
 * ViewDataBinding and stores the three views. No setter for the item exists here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ObjectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final android.view.View dividerView;

  @Bindable
  protected Object itemData;

  protected ObjectItemBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.ImageView iconView, android.widget.TextView titleText,
      android.view.View dividerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }
}
