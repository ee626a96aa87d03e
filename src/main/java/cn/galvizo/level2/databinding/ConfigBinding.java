/*
 * Exposes three check boxes, a TitleBar and three text views of one layout as final public fields,
 * and carries a bindable ConfigViewModel. Every view reference is fixed at construction; only the
 * view model field can change afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.galvizo.level2.testconfig.vm.ConfigViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class ConfigBinding extends ViewDataBinding {
  protected ConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox,
      AppCompatCheckBox thirdCheckBox, TitleBar titleBar, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText) {
    // The binding component arrives as Object and is cast here; a non-null value of another type
    // throws ClassCastException, while null passes the cast.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final AppCompatCheckBox thirdCheckBox;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Marked bindable so its property id can be used for change notification; being protected, code
   * outside this package reaches it only through a subclass.
   */
  @Bindable
  protected ConfigViewModel viewModel;
}
