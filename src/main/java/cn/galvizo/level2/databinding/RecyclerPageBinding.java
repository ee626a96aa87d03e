/*
 * Describes a page that holds a single RecyclerView. A PeriodFilter is the bindable model,
 * available to the layout's expressions.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.vm.PeriodFilter;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected PeriodFilter viewModel;

  /**
   * With one view parameter there is no ordering risk. The superclass receives the component, the
   * root view and the local field count.
   */
  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
