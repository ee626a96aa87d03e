package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.trade.pojo.Trade;

/**
 * Binds one trade entry. itemIndex is a separate primitive that reads 0 until it is set, so it
 * must be assigned alongside the trade.
 */
public abstract class TradeDealBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Trade trade;

  @Bindable
  protected int itemIndex;

  @Bindable
  protected DataProvider themeColor;

  protected TradeDealBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
