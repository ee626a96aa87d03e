/*
 * Describes a list row for HgtFundItem data with two labels, a container and a divider. The
 * constructor stores them, and the item is the bindable model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class FundRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View divider;

  @Bindable
  protected HgtFundItem viewModel;

  /**
   * A LinearLayout sits between label1 and label2 in the parameter list. Swapping the two TextView
   * arguments still compiles but exchanges the labels.
   */
  protected FundRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label1, LinearLayout container, TextView label2, View divider) {
    // The superclass receives the cast component, the root view and the local field count
    // unchanged.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.container = container;
    this.label2 = label2;
    this.divider = divider;
  }
}
