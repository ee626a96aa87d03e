/*
 * Base binding for a layout that exposes one view, the divider, which the subclass constructor
 * passes in and this class keeps final.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class SingleViewBinding extends ViewDataBinding {

  protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount, View divider) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public final View divider;

}
