/*
 * Holds one Hong Kong index cell and three bindable inputs. The cell is a root layout, shrinking
 * name and price texts and two dividers. The inputs are the index data, a shared DataProvider
 * state and the cell position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class HongkongIndexBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final AutoShrinkTextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final AutoShrinkTextView priceText;

  @SuppressWarnings("unused") @NonNull
  public final View divider1;

  @SuppressWarnings("unused") @NonNull
  public final View divider2;

  @Bindable
  protected HongkongIndexItemData item;

  /**
   * state and position sit beside the item, so the binding carries the shared provider and the
   * cell index alongside the item's own data.
   */
  @Bindable
  protected DataProvider state;

  /**
   * Being a primitive int, position defaults to 0 rather than null until assigned.
   */
  @Bindable
  protected int position;

  protected HongkongIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, AutoShrinkTextView nameText, AutoShrinkTextView priceText,
      View divider1, View divider2) {
    // The two divider arguments are both plain Views, so only their position separates divider1
    // from divider2.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }
}
