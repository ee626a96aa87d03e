/*
 * Holds a page of two grids, top and bottom, plus four included grid bindings and a bindable view
 * model. The four items are nested bindings, so their views are reached through their own members
 * rather than as views stored here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.MoreViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class MoreBinding extends ViewDataBinding {
  @Bindable
  protected MoreViewModel viewModel;

  @SuppressWarnings("unused") @NonNull
  public final NsGridView topGrid;

  @SuppressWarnings("unused") @NonNull
  public final NsGridView bottomGrid;

  @SuppressWarnings("unused") @NonNull
  public final IncludeAshareMoreGridBinding item1;

  @SuppressWarnings("unused") @NonNull
  public final IncludeAshareMoreGridBinding item2;

  @SuppressWarnings("unused") @NonNull
  public final IncludeAshareMoreGridBinding item3;

  @SuppressWarnings("unused") @NonNull
  public final IncludeAshareMoreGridBinding item4;

  /**
   * The four IncludeAshareMoreGridBinding arguments are interchangeable by type, so their order must match the
   * caller.
   */
  protected MoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsGridView topGrid, NsGridView bottomGrid, IncludeAshareMoreGridBinding item1, IncludeAshareMoreGridBinding item2,
      IncludeAshareMoreGridBinding item3, IncludeAshareMoreGridBinding item4) {
    // A non-null component that is not a DataBindingComponent fails this cast with
    // ClassCastException, while null passes.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // topGrid and bottomGrid are both NsGridView, so they also rely on argument order.
    this.topGrid = topGrid;
    this.bottomGrid = bottomGrid;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
  }
}
