/*
 * Abstract ViewDataBinding without view fields, holding @Bindable DataProvider state, an int array
 * and a selected index.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;

import app.binding.DataProvider;

public abstract class IntArrayBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected DataProvider mStateHolder;
  @Bindable
  protected int[] mIntArray;
  @Bindable
  protected int mSelectedIndex;
  /**
   * The array stays null and mSelectedIndex stays 0 until they are assigned.
   */
  protected IntArrayBinding(Object bindingComponent, android.view.View root_, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
  }
}
