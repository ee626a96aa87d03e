/*
 * Abstract binding for a single-TextView row. It carries bindable state: an int position, a
 * DataProvider handler and an Object payload of any type. The constructor calls ViewDataBinding
 * and then keeps the one TextView.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class ObjectTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider handler;

  /**
   * Declared as Object, so any value can be bound here.
   */
  @Bindable
  protected Object payload;

  protected ObjectTextBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }
}
