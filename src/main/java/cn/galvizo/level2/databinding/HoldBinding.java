/*
 * Holds a profit panel and a bindable holding view model. The panel is a constraint container with
 * four value and label text pairs (daily profit, daily profit ratio, holding profit and holding
 * profit ratio) split by two dividers. The constructor only stores the views. The abstract
 * setHoldVm leaves it to a concrete subclass to decide how a new model reaches them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.home.vm.HoldVm;

public abstract class HoldBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final ConstraintLayout container;

  @SuppressWarnings("unused") @NonNull
  public final TextView dailyProfitText;

  @SuppressWarnings("unused") @NonNull
  public final TextView dailyProfitLabel;

  @SuppressWarnings("unused") @NonNull
  public final TextView dailyProfitRatioText;

  @SuppressWarnings("unused") @NonNull
  public final TextView dailyProfitRatioLabel;

  @SuppressWarnings("unused") @NonNull
  public final TextView holdProfitText;

  @SuppressWarnings("unused") @NonNull
  public final TextView holdProfitLabel;

  @SuppressWarnings("unused") @NonNull
  public final TextView holdProfitRatioText;

  @SuppressWarnings("unused") @NonNull
  public final TextView holdProfitRatioLabel;

  @SuppressWarnings("unused") @NonNull
  public final View firstDivider;

  @SuppressWarnings("unused") @NonNull
  public final View secondDivider;

  @Bindable
  protected HoldVm holdVm;

  /**
   * Nine TextView arguments run in a row from dailyProfitText to holdProfitRatioLabel. They are matched by position
   * only, so their order must match the caller.
   */
  protected HoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView dailyProfitText, TextView dailyProfitLabel, TextView dailyProfitRatioText,
      TextView dailyProfitRatioLabel, TextView holdProfitText, TextView holdProfitLabel, TextView holdProfitRatioText,
      TextView holdProfitRatioLabel, View firstDivider, View secondDivider) {
    // A non-null component of any other type fails this cast with ClassCastException, while null
    // passes through.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dailyProfitText = dailyProfitText;
    this.dailyProfitLabel = dailyProfitLabel;
    this.dailyProfitRatioText = dailyProfitRatioText;
    this.dailyProfitRatioLabel = dailyProfitRatioLabel;
    this.holdProfitText = holdProfitText;
    this.holdProfitLabel = holdProfitLabel;
    this.holdProfitRatioText = holdProfitRatioText;
    this.holdProfitRatioLabel = holdProfitRatioLabel;
    // firstDivider and secondDivider are both plain Views, so they also depend on argument order
    // rather than type.
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  public abstract void setHoldVm(@Nullable HoldVm holdVm);
}
