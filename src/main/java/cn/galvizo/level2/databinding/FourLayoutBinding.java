/*
 * Holds the four linear layouts of a two-by-two grid, from top-left to bottom-right, with no
 * bindable data. The constructor stores them in that same order after handing the root and field
 * count to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class FourLayoutBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final LinearLayout topLeft;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout topRight;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout bottomLeft;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout bottomRight;

  /**
   * All four layout arguments share one type, so a swapped pair compiles and stores the wrong
   * corner.
   */
  protected FourLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLeft, LinearLayout topRight, LinearLayout bottomLeft,
      LinearLayout bottomRight) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
  }
}
