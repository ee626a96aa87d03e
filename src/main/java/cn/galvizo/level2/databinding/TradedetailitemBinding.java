/*
 * Describes a detail item layout with an icon, three LinearLayout rows and six labels. It declares
 * no bindable properties, so it only offers typed access to these views, each fixed at
 * construction.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TradedetailitemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Three same-typed row parameters are followed by six same-typed labels. Only the argument order
   * maps each view to its field, so a reordered call compiles but shows text in the wrong places.
   */
  protected TradedetailitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      TextView label6) {
    // The cast requires a DataBindingComponent or null. Any other non-null object fails here.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    // The labels are assigned in numeric order matching the parameters, so label1 here is exactly
    // the fifth view argument.
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }
}
