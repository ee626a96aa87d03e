package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class ItemHgtFundContentTopSellBinding extends ViewDataBinding {
  @NonNull
  public final DigitalTextView valueText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final View divider;

  /**
   * Despite the name, this field holds a HgtFundItem.
   */
  @Bindable
  protected HgtFundItem viewModel;

  /**
   * container and footer are both LinearLayouts, and nameText and codeText are both TextViews.
   * Swapping either pair still compiles, so keep this argument order.
   */
  protected ItemHgtFundContentTopSellBinding(Object bindingComponent, View root, int localFieldCount,
      DigitalTextView valueText, LinearLayout container, LinearLayout footer, TextView nameText,
      TextView codeText, View divider) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.valueText = valueText;
    this.container = container;
    this.footer = footer;
    this.nameText = nameText;
    this.codeText = codeText;
    this.divider = divider;
  }
}
