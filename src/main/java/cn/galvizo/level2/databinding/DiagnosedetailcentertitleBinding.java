/*
 * Abstract ViewDataBinding that exposes only two TextViews, left and right, with no bindable
 * variables, so it acts as a typed holder for those views.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.TextView;

public abstract class DiagnosedetailcentertitleBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView left;
  @NonNull
  public final TextView right;
  /**
   * Stores left and right in final fields after ViewDataBinding is set up with the root view.
   */
  protected DiagnosedetailcentertitleBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView left, TextView right
    ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.left = left;
    this.right = right;
  }
}
