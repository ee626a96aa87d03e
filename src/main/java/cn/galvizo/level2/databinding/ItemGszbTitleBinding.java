package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * Holds one TextView and no variables. The view cannot be replaced after construction.
 */
public abstract class ItemGszbTitleBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView;
  protected ItemGszbTitleBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView textView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }
}
