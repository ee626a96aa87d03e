/*
 * Abstract ViewDataBinding holding a LinearLayout named root, four TextViews and a @Bindable
 * ZdlhAuthNoItem.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.zdlh.item.ZdlhAuthNoItem;

public abstract class ZdlhItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tv2;
  @NonNull
  public final TextView tv3;
  @NonNull
  public final TextView tv4;
  @Bindable
  protected ZdlhAuthNoItem mZdlhItem;
  /**
   * The four TextViews share a type, so argument order alone decides which field each one lands
   * in; the item field stays null here.
   */
  protected ZdlhItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount, LinearLayout root, TextView tv1
      , TextView tv2, TextView tv3, TextView tv4) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.root = root;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }
}
