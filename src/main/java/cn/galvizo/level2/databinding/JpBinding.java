/*
 * Abstract ViewDataBinding with one TextView and @Bindable position, DataProvider holder and
 * JPViewModel.Datetime values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;

public abstract class JpBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected int mPosition;
  @Bindable
  protected DataProvider mStateHolder;
  @Bindable
  protected JPViewModel.Datetime mJpState;
  @NonNull
  public final TextView textView;
  /**
   * Only the TextView comes from the arguments, so the three bindable fields stay at null or 0
   * here.
   */
  protected JpBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView textView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }
}
