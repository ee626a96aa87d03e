/*
 * Declares the view references and bindable variables for one trade trace row. A subclass finds
 * the views, passes them to the constructor in a fixed order, and fills them from the item when
 * bindings run.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel;

public abstract class MncgtradetraceItemBinding extends ViewDataBinding {
  /**
   * Holds the layout the subclass finds by id, not the root view passed to super.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView upIcon;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView tagText;

  /**
   * The subclass setter for this field marks the row dirty and requests a rebind.
   */
  @Bindable
  protected MncgTradeTraceViewModel.TradeTraceItem item;

  /**
   * The setter stores it without a dirty flag, so changing it alone does not redraw views.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider handler;

  /**
   * Seven TextViews and two ImageViews are passed by position, so a swap compiles silently. Keep
   * this argument order.
   */
  protected MncgtradetraceItemBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout rootLayout, TextView nameText, TextView codeText, TextView priceText,
      TextView changeText, TextView rateText, TextView volumeText, TextView amountText,
      ImageView upIcon, ImageView downIcon, TextView tagText) {
    // localFieldCount is the number of observable slots the subclass registers. The trade trace
    // implementation passes 1, for the theme colour map.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    // The field root takes rootLayout, not the root View given to super. Within this constructor,
    // plain root names that parameter.
    this.root = rootLayout;
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.volumeText = volumeText;
    this.amountText = amountText;
    this.upIcon = upIcon;
    this.downIcon = downIcon;
    this.tagText = tagText;
  }
}
