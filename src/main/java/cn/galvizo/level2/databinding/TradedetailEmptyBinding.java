package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds no variables. icon and label are fixed at construction and cannot be replaced afterwards.
 */
public abstract class TradedetailEmptyBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  protected TradedetailEmptyBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, TextView label
    ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
