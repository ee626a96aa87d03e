/*
 * Declares a binding for a form screen: one bindable view model plus thirteen view references for
 * its layouts, input field, price, volume, change and rate texts, submit button, hint, icon and
 * status. The constructor only stores the views it is given, and reading the model and writing the
 * views is left to subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgJbExchangeViewModel;

public abstract class ExchangeBinding extends ViewDataBinding {
  @Bindable
  protected MncgJbExchangeViewModel mViewModel;

  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final EditText inputEdit;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView volumeText;
  @NonNull
  public final TextView changeText;
  @NonNull
  public final TextView rateText;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView statusText;

  protected ExchangeBinding(Object component, View view, int i,
      LinearLayout topLayout,
      LinearLayout bottomLayout,
      RelativeLayout rootLayout,
      TextView titleText,
      EditText inputEdit,
      TextView priceText,
      TextView volumeText,
      TextView changeText,
      TextView rateText,
      Button submitButton,
      TextView hintText,
      ImageView iconImage,
      TextView statusText) {
    // The third argument is the number of observable fields a subclass may register, passed
    // through unchanged. The cast of component fails for any non-null object that is not a
    // DataBindingComponent.
    super((android.databinding.DataBindingComponent) component, view, i);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.priceText = priceText;
    this.volumeText = volumeText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.statusText = statusText;
  }
}
