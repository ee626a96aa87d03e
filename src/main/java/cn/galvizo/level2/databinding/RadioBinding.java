/*
 * Abstract ViewDataBinding holding two RadioButtons and the RadioGroup groupSort, with no bindable
 * variables.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RadioButton radio1;
  @NonNull
  public final RadioButton radio2;
  @NonNull
  public final RadioGroup groupSort;
  /**
   * radio1 and radio2 share a type, so swapping those arguments compiles but exchanges the fields;
   * groupSort is stored last.
   */
  protected RadioBinding(Object bindingComponent, android.view.View root_, int localFieldCount, RadioButton radio1
      , RadioButton radio2, RadioGroup groupSort) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.groupSort = groupSort;
  }
}
