package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.home.vm.HoldVm;

/**
 * Binding base for a holding row, with nine text fields, two dividers and the holdVm variable.
 */
public abstract class HoldBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final ConstraintLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final TextView codeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final TextView priceText;

  @SuppressWarnings("unused") @NonNull
  public final TextView changeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView rateText;

  @SuppressWarnings("unused") @NonNull
  public final TextView volumeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView amountText;

  @SuppressWarnings("unused") @NonNull
  public final TextView costText;

  @SuppressWarnings("unused") @NonNull
  public final View topDivider;

  @SuppressWarnings("unused") @NonNull
  public final View bottomDivider;

  @Bindable
  protected HoldVm holdVm;

  /**
   * Nine TextView arguments run in a row from codeText to costText. They are matched by position
   * only, so their order must match the caller.
   */
  protected HoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView codeText, TextView nameText, TextView priceText,
      TextView changeText, TextView rateText, TextView volumeText, TextView amountText,
      TextView costText, View topDivider, View bottomDivider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.codeText = codeText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.volumeText = volumeText;
    this.amountText = amountText;
    this.costText = costText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Declared here so code holding this base type can assign holdVm. The annotation allows null,
   * which leaves the holdVm variable null.
   */
  public abstract void setHoldVm(@Nullable HoldVm holdVm);
}
