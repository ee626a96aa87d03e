/*
 * Describes a group editing screen with a RecyclerView, an empty-state view, two dividers and
 * three labels. A GroupEditItemConfig is the bindable model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.zxg.vm.GroupEditItemConfig;

public abstract class WatchlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as plain View, so any layout element can serve as the empty state. Code using it can
   * rely only on View methods.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final View divider2;

  @Bindable
  protected GroupEditItemConfig viewModel;

  /**
   * divider and emptyView are both View, and so is divider2. With label1 to label3 also sharing a
   * type, several misorderings compile unnoticed.
   */
  protected WatchlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, View emptyView, View divider, TextView label1, TextView label2,
      TextView label3, View divider2) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.emptyView = emptyView;
    this.divider = divider;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.divider2 = divider2;
  }

  public abstract void setViewModel(@Nullable GroupEditItemConfig viewModel);
}
