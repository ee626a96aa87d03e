/*
 * Describes a list row with a divider and two labels. It is bound to the nested DatetimeInner type
 * of JPViewModel, the row position and a DataProvider presenter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;

public abstract class JpListBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @Bindable
  protected JPViewModel.DatetimeInner viewModel;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  /**
   * The divider comes before the labels here, while label1 and label2 share a type. Exchanging
   * those two arguments compiles but binds them the wrong way round.
   */
  protected JpListBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView label1, TextView label2) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.label1 = label1;
    this.label2 = label2;
  }
}
