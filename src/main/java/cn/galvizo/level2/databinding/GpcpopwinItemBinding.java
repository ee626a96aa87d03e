package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.GpcPopWinViewModel;

/**
 * Item binding for a GpcItem together with its position and a DataProvider.
 */
public abstract class GpcpopwinItemBinding extends ViewDataBinding {
  protected GpcpopwinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public final TextView titleText;

  /**
   * An int, so it is 0 before being set, the same as the first position.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  @Bindable
  protected GpcPopWinViewModel.GpcItem masterVm;
}
