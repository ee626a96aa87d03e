/*
 * Abstract ViewDataBinding with an icon ImageView, a title TextView and two divider Views, plus
 * @Bindable GroupAdd, position and DataProvider state. This class declares no public setter, so
 * the bindable fields are assigned from elsewhere.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zxg.pojo.GroupAdd;

public abstract class GroupAddBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final View divider_1;
  @NonNull
  public final View divider_2;
  @Bindable
  protected GroupAdd mGroupAdd;
  @Bindable
  protected int mPosition;
  @Bindable
  protected DataProvider mState;
  /**
   * All four views are stored as passed; divider_1 and divider_2 are both Views, so their order
   * alone decides which field each fills.
   */
  protected GroupAddBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, TextView title
      , View divider_1, View divider_2) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider_1 = divider_1;
    this.divider_2 = divider_2;
  }
}
