/*
 * Holds a LinearLayout container and a text view from one layout plus a bindable KcbRzrqGdrVm,
 * which subclasses must let callers set through setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.KcbRzrqGdrVm;

public abstract class KcbRzrqGdrBinding extends ViewDataBinding {
  protected KcbRzrqGdrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textView = textView;
  }

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  @Bindable
  protected KcbRzrqGdrVm viewModel;

  public abstract void setViewModel(@Nullable KcbRzrqGdrVm viewModel);
}
