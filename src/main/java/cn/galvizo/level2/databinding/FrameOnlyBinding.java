/*
 * Abstract binding base with a single FrameLayout and one bindable item typed as Object. Any value
 * can be bound, so consumers must cast it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameOnlyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @Bindable
  protected Object item;

  protected FrameOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

}
