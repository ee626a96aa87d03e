/*
 * Abstract ViewDataBinding with two ImageViews, imageA and imageB, and a @Bindable mObjectHolder
 * typed as plain Object, so a value of any type can be held there.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

public abstract class ImageObjectBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageA;
  @NonNull
  public final ImageView imageB;
  @Bindable
  protected Object mObjectHolder;
  /**
   * Both ImageView arguments share a type, so passing them in the wrong order compiles but swaps
   * the fields.
   */
  protected ImageObjectBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView imageA, ImageView imageB
    ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.imageA = imageA;
    this.imageB = imageB;
  }
}
