/*
 * Describes a screen with a custom empty-state view, two RecyclerViews and a label. The views are
 * stored as final references, and a WDViewModel is held as the bindable input for layout
 * expressions.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class EmptyListBinding extends ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView label;

  @Bindable
  protected WDViewModel viewModel;

  /**
   * firstList and secondList are both RecyclerView. Swapping them at the call site compiles but
   * hands each list to the other field.
   */
  protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YMRootEmptyView emptyView, RecyclerView firstList, RecyclerView secondList, TextView label) {
    // A non-null component that is not a DataBindingComponent throws ClassCastException at this
    // cast.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.label = label;
  }
}
