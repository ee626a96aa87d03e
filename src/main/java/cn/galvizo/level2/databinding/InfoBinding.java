/*
 * Abstract binding base that holds four TextViews and a ConstraintLayout and binds an InfoResult,
 * a position and a DataProvider. The constructor forwards to ViewDataBinding before storing the
 * five views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.InfoResult;

public abstract class InfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected InfoResult info;

  /**
   * Named position rather than index as in the sibling bindings, so it is bound under the position
   * property name.
   */
  @Bindable
  protected int position;

  /**
   * The DataProvider here is named viewModel, whereas sibling bindings such as GoodsBinding call
   * it viewModelExtra.
   */
  @Bindable
  protected DataProvider viewModel;

  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
      TextView valueText, TextView changeText, TextView priceText, ConstraintLayout rootLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.valueText = valueText;
    this.changeText = changeText;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
  }

}
