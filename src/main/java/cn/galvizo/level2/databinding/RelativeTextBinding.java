/*
 * Holds two text views, two plain View dividers and a RelativeLayout container of one layout as
 * final public fields, without bindable data.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RelativeTextBinding extends ViewDataBinding {
  /**
   * Text views and dividers are each passed in first-then-second order; swapping a pair compiles
   * because the types match.
   */
  protected RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, View firstDivider, View secondDivider,
      RelativeLayout container) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.container = container;
  }

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RelativeLayout container;
}
