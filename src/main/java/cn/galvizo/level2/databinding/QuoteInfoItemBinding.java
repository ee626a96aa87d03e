/*
 * Declares the bindable colour, info and handler values for an item layout, along with its price
 * and change text views, which the constructor stores once.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.Info;

public abstract class QuoteInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected int mColor;
  @Bindable
  protected Info mInfo;
  @Bindable
  protected DataProvider mHandler;

  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView changeText;

  protected QuoteInfoItemBinding(Object component, View root, int localFieldCount,
      TextView priceText,
      TextView changeText) {
    // A non-null component that is not a DataBindingComponent fails the cast here.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.priceText = priceText;
    this.changeText = changeText;
  }
}
