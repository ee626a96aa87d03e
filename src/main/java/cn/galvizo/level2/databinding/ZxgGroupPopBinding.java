/*
 * Abstract binding for a popup that contains a single RecyclerView and a bindable
 * GroupAddViewModel. The constructor sets up ViewDataBinding and then stores the list view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.home.vm.GroupAddViewModel;

public abstract class ZxgGroupPopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Stays null until a concrete binding sets it. This class has no setter.
   */
  @Bindable
  protected GroupAddViewModel viewModel;

  protected ZxgGroupPopBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recycler) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.recycler = recycler;
  }
}
