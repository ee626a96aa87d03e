/*
 * Describes a row with a label and a divider. An ImportPlaceholder model and the row position are
 * its bindable inputs, and it has no presenter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.ImportPlaceholder;

public abstract class TextViewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @Bindable
  protected ImportPlaceholder viewModel;

  /**
   * Defaults to 0 as an int until assigned.
   */
  @Bindable
  protected int position;

  /**
   * The parameters have distinct types, so a misordered call is rejected at compile time.
   */
  protected TextViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.divider = divider;
  }
}
