/*
 * Holds the views of one fund row and a bindable fund item: a digital-number text, left and right
 * column layouts, a label text, a value text and a divider. The class only stores these views and
 * never reads the item itself.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class DigitalFundBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final DigitalTextView digitalText;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout leftLayout;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rightLayout;

  @SuppressWarnings("unused") @NonNull
  public final TextView labelText;

  @SuppressWarnings("unused") @NonNull
  public final TextView valueText;

  @SuppressWarnings("unused") @NonNull
  public final View divider;

  @Bindable
  protected HgtFundItem data;

  /**
   * The two LinearLayout and two TextView arguments are matched by position only, so swapping
   * leftLayout and rightLayout would still compile.
   */
  protected DigitalFundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalTextView digitalText, LinearLayout leftLayout, LinearLayout rightLayout,
      TextView labelText, TextView valueText, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.digitalText = digitalText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.divider = divider;
  }
}
