/*
 * Abstract base for a menu row binding: a subclass constructor passes in the title view, and the
 * subclass fills position, navItem and the DataProvider field themeColor, which
 * ClDetailMenuBindingImpl uses as its click handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

/**
 * The title uses the shrinking text view. position is a primitive and reads 0 until set.
 */
public abstract class ClDetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final AutoShrinkTextView titleText;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider themeColor;

  @Bindable
  protected NavItem navItem;

  protected ClDetailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoShrinkTextView titleText) {
    // The Object is cast to DataBindingComponent, so any non-null argument of another type throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
