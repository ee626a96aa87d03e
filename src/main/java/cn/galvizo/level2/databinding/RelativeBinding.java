/*
 * Abstract ViewDataBinding exposing a single RelativeLayout named root and nothing else.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

public abstract class RelativeBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout root;
  /**
   * root is set from the RelativeLayout argument, kept apart from root_, which goes to
   * ViewDataBinding.
   */
  protected RelativeBinding(Object bindingComponent, android.view.View root_, int localFieldCount, RelativeLayout root) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.root = root;
  }
}
