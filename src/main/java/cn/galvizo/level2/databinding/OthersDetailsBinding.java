/*
 * Abstract base binding for a detail row with one name TextView. It carries three bindable inputs,
 * a color provider, an int type and a holding-title view model, which a subclass reads when
 * binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;

public abstract class OthersDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @Bindable
  protected DataProvider colors;
  /**
   * A primitive int, so it reads 0 until a value is bound.
   */
  @Bindable
  protected int type;
  @Bindable
  protected MncgOthersDetailsViewModel.HoldingTitle viewModel;

  protected OthersDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView nameText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.nameText = nameText;
  }
}
