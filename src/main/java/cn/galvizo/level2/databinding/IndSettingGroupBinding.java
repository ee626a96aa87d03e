/*
 * Abstract holder that exposes a background view, a FrameLayout container and a TextView as public
 * final fields. A subclass sets them once through the protected constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * View holder only, with no bindable data. The background is typed as a plain View.
 */
public abstract class IndSettingGroupBinding extends ViewDataBinding {
  protected IndSettingGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, FrameLayout container, TextView text) {
    // The component arrives as Object and is cast here, so a non-null value of another type throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView text;
}
