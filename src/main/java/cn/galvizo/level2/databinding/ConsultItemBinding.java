/*
 * Abstract ViewDataBinding holding a title TextView and a divider View, plus a @Bindable
 * CommonItem named mConsultItem.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.consult.item.CommonItem;

public abstract class ConsultItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView title;
  @NonNull
  public final View divider;
  @Bindable
  protected CommonItem mConsultItem;
  /**
   * Both views are stored unchanged, while mConsultItem is not set here and stays null.
   */
  protected ConsultItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView title, View divider) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.title = title;
    this.divider = divider;
  }
}
