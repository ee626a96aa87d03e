/*
 * Wraps a single LinearLayout container as a final public field, with no bindable data, so any
 * content is added to the container directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBinding extends ViewDataBinding {
  protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public final LinearLayout container;
}
