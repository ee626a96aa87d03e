/*
 * Abstract ViewDataBinding holding a VerticalLinearListView and a TextView named tvEmpty, with no
 * bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.VerticalLinearListView;

public abstract class VerticalListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final VerticalLinearListView lvMastery;
  @NonNull
  public final TextView tvEmpty;
  /**
   * Stores the list view and tvEmpty as final fields in parameter order.
   */
  protected VerticalListBinding(Object bindingComponent, android.view.View root_, int localFieldCount, VerticalLinearListView lvMastery
      , TextView tvEmpty) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.lvMastery = lvMastery;
    this.tvEmpty = tvEmpty;
  }
}
