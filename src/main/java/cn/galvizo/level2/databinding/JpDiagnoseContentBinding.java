/*
 * Wraps one text view for a diagnosis content entry and keeps bindable state, content item and
 * position for it. The constructor stores only the text view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;

public abstract class JpDiagnoseContentBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView textView;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected JPViewModel.DiagnoseContent item;

  /**
   * Being a primitive int, position reads 0 rather than null until assigned.
   */
  @Bindable
  protected int position;

  protected JpDiagnoseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
