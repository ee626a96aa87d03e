/*
 * Declares the views and bindable variables of a trade record row, so that a subclass can map
 * views from the inflated layout and fill them in. The constructor assigns each view once, and the
 * views cannot be swapped after that. The variables stay writable by subclasses. The impl subclass
 * writes item, state and position through its setters, but reads only item when binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;

/**
 * Binding base for a trade record row. It has twelve TextViews and one trend icon; the variables
 * are null or 0 until set.
 */
public abstract class MncgtraderecorditemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final TextView codeText;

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
  public final TextView turnoverText;

  @SuppressWarnings("unused") @NonNull
  public final TextView highText;

  @SuppressWarnings("unused") @NonNull
  public final TextView lowText;

  @SuppressWarnings("unused") @NonNull
  public final ImageView trendIcon;

  @SuppressWarnings("unused") @NonNull
  public final TextView bottomText1;

  @SuppressWarnings("unused") @NonNull
  public final TextView bottomText2;

  /**
   * Set by the subclass's setListener, which stores it without scheduling a rebind.
   */
  @Bindable
  protected DataProvider state;

  /**
   * This is the only variable whose subclass setter marks the binding dirty and requests a rebind.
   */
  @Bindable
  protected MncgOthersDetailsViewModel.TradeRecordItem item;

  /**
   * A primitive int, so an unset position reads as 0 rather than null.
   */
  @Bindable
  protected int position;

  /**
   * Twelve of the thirteen view arguments are TextView. Only trendIcon is checked by type, so the
   * order of the rest must match the caller exactly.
   */
  protected MncgtraderecorditemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView codeText, TextView priceText, TextView changeText,
      TextView rateText, TextView volumeText, TextView amountText, TextView turnoverText,
      TextView highText, TextView lowText, ImageView trendIcon, TextView bottomText1,
      TextView bottomText2) {
    // The cast requires _bindingComponent to be a DataBindingComponent or null. Any other type
    // throws ClassCastException before a view field is assigned.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.volumeText = volumeText;
    this.amountText = amountText;
    this.turnoverText = turnoverText;
    this.highText = highText;
    this.lowText = lowText;
    // This is the only non-TextView argument. A view of another type in this slot fails at the
    // subclass's cast, not here.
    this.trendIcon = trendIcon;
    this.bottomText1 = bottomText1;
    this.bottomText2 = bottomText2;
  }
}
