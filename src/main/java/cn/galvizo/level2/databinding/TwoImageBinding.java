/*
 * Describes a layout with two ImageViews and an untyped presenter that the layout's expressions
 * can read.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class TwoImageBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any presenter compiles. Whether it has what the layout calls is only found
   * out when the binding evaluates.
   */
  @Bindable
  protected Object presenter;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Both images share the ImageView type, so swapping them compiles.
   */
  protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
