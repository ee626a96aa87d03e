/*
 * Abstract binding base that keeps a ConstraintLayout and a name TextView and binds a Goods, its
 * index and a DataProvider. Construction forwards to ViewDataBinding before the views are stored.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import data.Goods;

public abstract class GoodsBinding extends ViewDataBinding {
  /**
   * This field is separate from the root view handed to the base class, and nothing here requires
   * the two to be the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected Goods goods;

  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  protected GoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView nameText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nameText = nameText;
  }

}
