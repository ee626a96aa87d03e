/*
 * Keeps the four views of a layout built from two cell groups, a bottom linear layout and an HView
 * as final fields. It declares no bindable variables, so it only gives typed access to those
 * views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;

public abstract class CellGroupHViewBinding extends ViewDataBinding {
  @NonNull
  public final CellGroup topCellGroup;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CellGroup sideCellGroup;

  @NonNull
  public final HView hView;

  /**
   * Callers pass views already found in the inflated layout, and each is stored once and never
   * reassigned.
   */
  protected CellGroupHViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellGroup topCellGroup, LinearLayout bottomLayout, CellGroup sideCellGroup, HView hView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.topCellGroup = topCellGroup;
    this.bottomLayout = bottomLayout;
    this.sideCellGroup = sideCellGroup;
    this.hView = hView;
  }
}
