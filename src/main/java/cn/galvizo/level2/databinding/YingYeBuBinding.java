package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.longhu.pojo.YingYeBuResp;

/**
 * container is the only view field. The index, state holder and item start as 0, null and null.
 */
public abstract class YingYeBuBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected int mBindIndex;
  @Bindable
  protected DataProvider mStateHolder;
  @Bindable
  protected YingYeBuResp.YingYeBu mYingYeBu;
  @NonNull
  public final LinearLayout container;
  protected YingYeBuBinding(Object bindingComponent, android.view.View root_, int localFieldCount, LinearLayout container) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.container = container;
  }
}
