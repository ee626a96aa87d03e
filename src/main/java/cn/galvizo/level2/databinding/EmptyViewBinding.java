/*
 * Declares a binding with no variables and no view references beyond the root handed to the
 * superclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyViewBinding extends ViewDataBinding {
  protected EmptyViewBinding(Object component, View root, int localFieldCount) {
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
  }
}
