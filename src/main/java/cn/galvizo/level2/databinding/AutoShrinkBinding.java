/*
 * Abstract data-binding base for a layout with name and code labels, an AutoShrinkTextView for the
 * price, and a LinearLayout container. A concrete subclass inflates the views and passes them to
 * the constructor. The constructor gives the root and binding component to ViewDataBinding, then
 * stores each view once in a final field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class AutoShrinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final AutoShrinkTextView priceText;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as Object, so the bindable payload accepts a value of any type. Nothing in this class
   * reads it.
   */
  @Bindable
  protected Object payload;

  protected AutoShrinkBinding(Object bindingComponent, View root, int localFieldCount,
      TextView nameText, TextView codeText, AutoShrinkTextView priceText,
      LinearLayout container) {
    // The cast runs before any field is set. A component that is not a DataBindingComponent throws
    // ClassCastException here. A null component passes through the cast.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.container = container;
  }
}
