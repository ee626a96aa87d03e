/*
 * Abstract binding base that keeps an ImageView and five TextViews and binds a
 * MncgMyCancelViewModel.CancelItem, its index and a DataProvider. The constructor forwards to
 * ViewDataBinding and stores the six views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;

public abstract class StatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Typed as the CancelItem nested in MncgMyCancelViewModel, so only that item type can be bound
   * here.
   */
  @Bindable
  protected MncgMyCancelViewModel.CancelItem item;

  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  /**
   * Five TextView parameters in a row are positional, so a swapped pair compiles and fills the
   * wrong fields.
   */
  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

}
