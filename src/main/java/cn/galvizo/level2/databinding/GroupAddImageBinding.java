/*
 * Carries the same bindable trio as GroupAddBinding, a GroupAdd, an int position and a
 * DataProvider, but holds only an icon ImageView and a label TextView with no dividers.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zxg.pojo.GroupAdd;

public abstract class GroupAddImageBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  @Bindable
  protected GroupAdd mGroupAdd;
  @Bindable
  protected int mPosition;
  @Bindable
  protected DataProvider mState;
  /**
   * Stores icon and label once; the bindable values remain null and 0 in this class.
   */
  protected GroupAddImageBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, TextView label
    ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
