/*
 * Binds one row of seven text views to a bindable FkqsBKResp.BK entry, the row position and a
 * FkqsBkViewModel.BkProvider. The seven views are stored once in the constructor and never
 * reassigned; only the three bindable fields can change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.master.pojo.FkqsBKResp;
import cn.galvizo.level2.main.master.vm.FkqsBkViewModel;

public abstract class ItemFengkouStrongBkBinding extends ViewDataBinding {
  /**
   * Seven TextView parameters follow one another, so swapping two at the call site compiles but
   * shows values in the wrong views.
   */
  protected ItemFengkouStrongBkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView codeText, TextView priceText, TextView changeText,
      TextView rateText, TextView volumeText, TextView amountText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.volumeText = volumeText;
    this.amountText = amountText;
  }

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

  @Bindable
  protected FkqsBKResp.BK bk;

  @Bindable
  protected int position;

  /**
   * Typed as the view model's nested BkProvider rather than the general DataProvider, so only that
   * provider type fits here.
   */
  @Bindable
  protected FkqsBkViewModel.BkProvider presenter;
}
