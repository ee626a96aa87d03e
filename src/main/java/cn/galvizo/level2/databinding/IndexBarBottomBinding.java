/*
 * Holds four text views for the bottom strip of an index bar and three bindable inputs: the strip
 * data, a shared DataProvider state and a position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData;

public abstract class IndexBarBottomBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView text1;

  @SuppressWarnings("unused") @NonNull
  public final TextView text2;

  @SuppressWarnings("unused") @NonNull
  public final TextView text3;

  @SuppressWarnings("unused") @NonNull
  public final TextView text4;

  /**
   * Only this property gets an abstract setter here, while state and position have none declared
   * in this class.
   */
  @Bindable
  protected IndexBarBottomData indexBarBottom;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected int position;

  /**
   * The four TextView arguments share a type, so text1 through text4 are told apart only by order.
   */
  protected IndexBarBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1, TextView text2, TextView text3, TextView text4) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  public abstract void setIndexBarBottom(@Nullable IndexBarBottomData indexBarBottom);
}
