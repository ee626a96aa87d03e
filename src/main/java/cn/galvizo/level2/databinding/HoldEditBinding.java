/*
 * Abstract ViewDataBinding for a layout with a TitleBar, two EditTexts, a Button, five TextViews,
 * two plain Views and a @Bindable HoldViewModel. All eleven views are public final fields set once
 * by the constructor, so code holding the binding works with the widgets directly. The view model
 * is left null here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.level2.hold.vm.HoldViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class HoldEditBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final EditText editText;
  @NonNull
  public final EditText editText2;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final View view1;
  @NonNull
  public final View view2;
  @Bindable
  protected HoldViewModel mHoldViewModel;
  /**
   * The parameter order, with titleBar between textView1 and textView2, matches the assignments
   * below. Callers must pass views in exactly this order, because several arguments share a type
   * and a swap would compile without error.
   */
  protected HoldEditBinding(Object bindingComponent, android.view.View root_, int localFieldCount, Button button, EditText editText
      , EditText editText2, TextView textView1, TitleBar titleBar, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view1
      , View view2) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.button = button;
    this.editText = editText;
    this.editText2 = editText2;
    this.textView1 = textView1;
    this.titleBar = titleBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view1 = view1;
    this.view2 = view2;
  }
}
