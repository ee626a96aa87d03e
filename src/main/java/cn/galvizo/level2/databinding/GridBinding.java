/*
 * Abstract binding base that holds a GridView, a divider View and a title TextView with one
 * bindable BottomPopLayout. Every concrete subclass must implement setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.BottomPopLayout;

public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected BottomPopLayout viewModel;

  protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView, View divider, TextView titleText) {
    // The cast runs before any field is set. A wrong component type throws ClassCastException
    // before any view is assigned.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.divider = divider;
    this.titleText = titleText;
  }

  /**
   * Takes a Nullable BottomPopLayout, so an implementation must accept null when the model is
   * cleared.
   */
  public abstract void setViewModel(@Nullable BottomPopLayout viewModel);
}
