/*
 * Abstract base binding for a list row with a logo, a name, a time, a value and an arrow inside a
 * ConstraintLayout. The constructor stores each view as a final field, and the row also holds a
 * bindable item typed as Object.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SubItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView value;

  @Bindable
  protected Object item;

  protected SubItemBinding(Object bindingComponent, View root, int localFieldCount,
                           ConstraintLayout root1, ImageView arrow, ImageView logo, TextView name, TextView time, TextView value) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    // The field root holds the ConstraintLayout passed as root1, while the View parameter named
    // root goes only to the superclass.
    this.root = root1;
    this.arrow = arrow;
    this.logo = logo;
    this.name = name;
    this.time = time;
    this.value = value;
  }
}
