/*
 * Keeps the RecyclerView that a subclass maps from the inflated layout, and passes the rest to
 * ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binds a layout with one RecyclerView field and no bindable variables.
 */
public abstract class MncgtradedroprecyclervBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected MncgtradedroprecyclervBinding(Object component, View root, int localFieldCount,
      RecyclerView recyclerView) {
    // The cast requires component to be a DataBindingComponent or null; any other object throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
