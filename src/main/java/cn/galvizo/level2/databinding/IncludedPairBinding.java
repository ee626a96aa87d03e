/*
 * Abstract ViewDataBinding that nests two other bindings, a MarketDataBinding as includeUpper and
 * a BaseKeyboardBinding as includeLower, giving typed access to both through one object.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;

public abstract class IncludedPairBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final MarketDataBinding includeUpper;
  @NonNull
  public final BaseKeyboardBinding includeLower;
  /**
   * Stores the two nested bindings as final fields and declares no bindable variable of its own.
   */
  protected IncludedPairBinding(Object bindingComponent, android.view.View root_, int localFieldCount, MarketDataBinding includeUpper
      , BaseKeyboardBinding includeLower) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.includeUpper = includeUpper;
    this.includeLower = includeLower;
  }
}
