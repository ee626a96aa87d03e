/*
 * Gives direct access to a MultiFsContainer, an icon, two relative layouts and four text views of
 * one layout, one of them an AutoShrinkTextView. It declares no bindable data, so values are
 * pushed onto these views by whatever holds the binding. Every view is final and assigned once in
 * the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.fs.MultiFsContainer;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class MultiFsBinding extends ViewDataBinding {
  /**
   * Parameter order decides which RelativeLayout becomes first or second; both share a type, so a
   * swap is not caught at compile time.
   */
  protected MultiFsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiFsContainer container, ImageView icon, RelativeLayout firstLayout,
      RelativeLayout secondLayout, TextView titleText, AutoShrinkTextView priceText,
      TextView changeText, TextView volumeText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.volumeText = volumeText;
  }

  @NonNull
  public final MultiFsContainer container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as AutoShrinkTextView rather than TextView, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final AutoShrinkTextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView volumeText;
}
