/*
 * Describes the views of a card built around an AutoSizeImageView, three RelativeLayout sections
 * and four text labels. It exposes them as public final references that the constructor fills
 * once. The class holds no bindable properties, so the layout has no model input declared at this
 * level.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.AutoSizeImageView;

public abstract class AutoSizeCardBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizeImageView image;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Four of the parameters are TextViews in sequence. Passing label2 where label1 belongs still
   * compiles but binds the wrong view, so the argument order must match the field names.
   */
  protected AutoSizeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoSizeImageView image, RelativeLayout firstLayout, RelativeLayout secondLayout,
      RelativeLayout thirdLayout, TextView label1, TextView label2, TextView label3,
      TextView label4) {
    // The Object-typed component is cast to DataBindingComponent before the superclass stores it,
    // together with the root view and the local field count.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }
}
