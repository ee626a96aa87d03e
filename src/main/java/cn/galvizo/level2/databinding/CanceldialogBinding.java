package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.galvizo.level2.settings.vm.CustomerServiceVm;

public abstract class CanceldialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  /**
   * Protected, so outside callers reach it through setViewModel.
   */
  @Bindable
  protected CustomerServiceVm viewModel;

  protected CanceldialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Null is accepted, so implementations must handle a missing view model.
   */
  public abstract void setViewModel(@Nullable CustomerServiceVm viewModel);
}
