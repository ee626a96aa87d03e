/*
 * Abstract ViewDataBinding with an HLScrollView head and an HScrollRecyclerView body from the
 * hvscroll package, plus a @Bindable JinXuanViewModel. The two views are public final fields, so
 * callers reach them directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.JinXuanViewModel;

public abstract class JinXuanBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final HLScrollView jSVHead;
  @NonNull
  public final HScrollRecyclerView jRVBody;
  @Bindable
  protected JinXuanViewModel mViewModel;
  /**
   * The head goes to jSVHead and the body to jRVBody, in parameter order.
   */
  protected JinXuanBinding(Object bindingComponent, android.view.View root_, int localFieldCount, HLScrollView jSVHead
    , HScrollRecyclerView jRVBody) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.jSVHead = jSVHead;
    this.jRVBody = jRVBody;
  }
}
