/*
 * Abstract ViewDataBinding with one TextView and @Bindable DataProvider state, int count and
 * String text values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class StringTextBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView text;
  @Bindable
  protected DataProvider mState;
  @Bindable
  protected int mCount;
  @Bindable
  protected String mText;
  /**
   * Stores the TextView, while mText stays null and mCount stays 0 in this class.
   */
  protected StringTextBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView text) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.text = text;
  }
}
