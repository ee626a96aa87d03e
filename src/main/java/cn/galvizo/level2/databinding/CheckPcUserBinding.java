/*
 * Binds a form screen made of two text inputs, a submit button and their containers under a title
 * bar. The bindable view model field is left for a concrete subclass to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvizo.level2.rechargecard.vm.CheckPcUserViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class CheckPcUserBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText userEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Being protected, this field is set through the concrete binding rather than directly by
   * callers outside this package or its subclasses.
   */
  @Bindable
  protected CheckPcUserViewModel viewModel;

  protected CheckPcUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText userEdit, EditText codeEdit, RelativeLayout inputLayout,
      LinearLayout formLayout, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.userEdit = userEdit;
    this.codeEdit = codeEdit;
    this.inputLayout = inputLayout;
    this.formLayout = formLayout;
    this.titleBar = titleBar;
  }
}
