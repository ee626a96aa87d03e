/*
 * Abstract binding for a row of ten TextView columns, col1 through col10, with no bindable state.
 * The concrete subclass passes the ten views in column order. The constructor assigns each to the
 * field of the same number after calling ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView col1;

  @NonNull
  public final TextView col2;

  @NonNull
  public final TextView col3;

  @NonNull
  public final TextView col4;

  @NonNull
  public final TextView col5;

  @NonNull
  public final TextView col6;

  @NonNull
  public final TextView col7;

  @NonNull
  public final TextView col8;

  @NonNull
  public final TextView col9;

  @NonNull
  public final TextView col10;

  /**
   * All ten parameters are TextViews, so the compiler cannot detect a misordered argument. Passing
   * the fourth column's view as col3 would still compile but show data in the wrong column.
   */
  protected TextGridBinding(Object bindingComponent, View root, int localFieldCount,
      TextView col1, TextView col2, TextView col3, TextView col4, TextView col5, TextView col6,
      TextView col7, TextView col8, TextView col9, TextView col10) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.col4 = col4;
    this.col5 = col5;
    this.col6 = col6;
    this.col7 = col7;
    this.col8 = col8;
    this.col9 = col9;
    this.col10 = col10;
  }
}
