/*
 * Abstract binding base that holds a title TextView and a divider View, with one bindable String.
 * Every concrete subclass must implement setTitle.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TitleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * The declared setter is setTitle, not a name built from the m-prefixed field.
   */
  @Bindable
  protected String mTitle;

  protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Marked Nullable, so implementations must accept a null title.
   */
  public abstract void setTitle(@Nullable String title);
}
