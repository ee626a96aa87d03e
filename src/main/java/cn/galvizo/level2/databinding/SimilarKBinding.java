/*
 * Keeps the views of a layout that pairs two cell groups, a content layout and an HView with a
 * SimilarKView. There is no bindable variable, so the binding only provides typed access to these
 * views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.similark.views.SimilarKView;

public abstract class SimilarKBinding extends ViewDataBinding {
  @NonNull
  public final CellGroup topCellGroup;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CellGroup sideCellGroup;

  @NonNull
  public final HView hView;

  @NonNull
  public final SimilarKView similarKView;

  /**
   * topCellGroup and sideCellGroup share a type, so swapping their arguments compiles but
   * exchanges the two views.
   */
  protected SimilarKBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellGroup topCellGroup, LinearLayout contentLayout, CellGroup sideCellGroup, HView hView,
      SimilarKView similarKView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.topCellGroup = topCellGroup;
    this.contentLayout = contentLayout;
    this.sideCellGroup = sideCellGroup;
    this.hView = hView;
    this.similarKView = similarKView;
  }
}
