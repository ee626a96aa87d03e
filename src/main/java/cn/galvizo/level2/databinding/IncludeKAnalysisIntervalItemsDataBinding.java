/*
 * Base data binding that holds one bindable Goods and hands the binding component, root and
 * observable-field count to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

import data.Goods;

public abstract class IncludeKAnalysisIntervalItemsDataBinding extends android.databinding.ViewDataBinding {
  /**
   * Starts null and is protected, so subclasses read and write it directly.
   */
  @Bindable
  protected Goods mGoods;
  protected IncludeKAnalysisIntervalItemsDataBinding(Object bindingComponent, android.view.View root_, int localFieldCount) {
    // The component arrives as Object and is cast here; null passes the cast, but any other type
    // throws ClassCastException.
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
  }
  /**
   * Abstract, so the concrete subclass implements it. A null argument is allowed.
   */
  public abstract void setGoods(@Nullable Goods Goods);
}
