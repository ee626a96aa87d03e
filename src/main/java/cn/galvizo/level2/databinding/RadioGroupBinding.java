/*
 * Abstract binding for a RadioGroup with two RadioButtons and no bindable data. The two buttons
 * are also stored on their own, so each can be reached without walking the group's children.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstButton;

  @NonNull
  public final RadioButton secondButton;

  @NonNull
  public final RadioGroup group;

  /**
   * Both buttons share the RadioButton type, so a swapped pair compiles. firstButton and
   * secondButton must be passed in that order.
   */
  protected RadioGroupBinding(Object bindingComponent, View root, int localFieldCount,
      RadioButton firstButton, RadioButton secondButton, RadioGroup group) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.group = group;
  }
}
