/*
 * Declares the base binding for a page whose only exposed view is a RecyclerView, and holds a
 * bindable HGTFundFlowGoodsViewModel; subclasses must implement setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;

public abstract class PageHgtFundFlowGoodsBinding extends ViewDataBinding {

  protected PageHgtFundFlowGoodsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    // The list view is handed in already found by the subclass, and is kept final and marked
    // non-null.
    this.recyclerView = recyclerView;
  }

  @Bindable
  protected HGTFundFlowGoodsViewModel viewModel;

  @NonNull
  public final RecyclerView recyclerView;


  public abstract void setViewModel(@Nullable HGTFundFlowGoodsViewModel viewModel);

}
