package cn.galvizo.level2.databinding;

import android.databinding.Bindable;

import app.binding.DataProvider;

/**
 * Has no view fields. mObjectValue accepts any type, and mPosition defaults to 0.
 */
public abstract class IntelligentadsnullBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected DataProvider mStateHolder;
  @Bindable
  protected Object mObjectValue;
  @Bindable
  protected int mPosition;
  protected IntelligentadsnullBinding(Object bindingComponent, android.view.View root_, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
  }
}
