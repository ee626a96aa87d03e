/*
 * Holds the name, code and price texts of one list row and three bindable inputs: a DataProvider
 * state, the row's item view model and its position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.MyXgItemViewModel;

public abstract class ItemTextBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final TextView codeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView priceText;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected MyXgItemViewModel item;

  @Bindable
  protected int position;

  /**
   * The three TextView arguments are matched by position, so swapping nameText and codeText at the
   * call site would compile yet fill the wrong fields.
   */
  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView codeText, TextView priceText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
  }
}
