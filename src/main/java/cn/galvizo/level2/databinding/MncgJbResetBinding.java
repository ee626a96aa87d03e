/*
 * Holds a reset panel (a root layout, four texts and an action button) and a bindable reset view
 * model. The constructor stores the views and never reads the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgJbResetViewModel;

public abstract class MncgJbResetBinding extends ViewDataBinding {
  @Bindable
  protected MncgJbResetViewModel viewModel;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final TextView text1;

  @SuppressWarnings("unused") @NonNull
  public final TextView text2;

  @SuppressWarnings("unused") @NonNull
  public final TextView text3;

  @SuppressWarnings("unused") @NonNull
  public final TextView text4;

  @SuppressWarnings("unused") @NonNull
  public final Button actionButton;

  /**
   * The four TextView arguments are told apart only by position, so text1 through text4 must be
   * passed in that order.
   */
  protected MncgJbResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView text1, TextView text2, TextView text3, TextView text4,
      Button actionButton) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.actionButton = actionButton;
  }
}
