/*
 * Abstract ViewDataBinding holding two ImageViews, a group-name TextView, top and bottom divider
 * Views and a @Bindable Group. It also declares an abstract setGroup, so callers can pass a Group
 * through this type and the concrete subclass implements the method.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.video.pojo.Group;

public abstract class ForecastItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imgA;
  @NonNull
  public final ImageView imgB;
  @NonNull
  public final TextView textGroupName;
  @NonNull
  public final View viewDividerTop;
  @NonNull
  public final View viewDividerBottom;
  @Bindable
  protected Group mGroup;
  /**
   * imgA and imgB share a type, as do the two divider Views, so swapping those arguments still
   * compiles but puts the views in the wrong fields.
   */
  protected ForecastItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView imgA, ImageView imgB
      , TextView textGroupName, View viewDividerTop, View viewDividerBottom) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.imgA = imgA;
    this.imgB = imgB;
    this.textGroupName = textGroupName;
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
  }
  public abstract void setGroup(@Nullable Group Group);
}
