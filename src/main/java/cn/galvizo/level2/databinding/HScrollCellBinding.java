/*
 * Abstract ViewDataBinding holding three views from the hvscroll package, top and bottom
 * CellGroups and an HView, with no bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;

public abstract class HScrollCellBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CellGroup hScrollTop;
  @NonNull
  public final CellGroup hScrollBottom;
  @NonNull
  public final HView hScrollView;
  /**
   * The two CellGroup arguments share a type and are stored top first, then bottom, with the HView
   * last.
   */
  protected HScrollCellBinding(Object bindingComponent, android.view.View root_, int localFieldCount, CellGroup hScrollTop
    , CellGroup hScrollBottom, HView hScrollView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.hScrollTop = hScrollTop;
    this.hScrollBottom = hScrollBottom;
    this.hScrollView = hScrollView;
  }
}
