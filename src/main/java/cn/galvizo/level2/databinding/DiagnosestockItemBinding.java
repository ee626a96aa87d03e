/*
 * Abstract base for a row binding with a check box, a container and two text views, plus three
 * bindable inputs: a DataProvider, a GoodsItem and a position. Subclasses fill these fields and
 * read them when binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;

public abstract class DiagnosestockItemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final CheckBox checkBox;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout container;

  @SuppressWarnings("unused") @NonNull
  public final TextView titleView;

  @SuppressWarnings("unused") @NonNull
  public final TextView subtitleView;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected DiagnoseHomeViewModel.GoodsItem diagnoseItem;

  /**
   * This is a primitive int, so it starts at 0 and can never be null.
   */
  @Bindable
  protected int position;

  protected DiagnosestockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container, TextView titleView, TextView subtitleView) {
    // Java requires the super call first. ViewDataBinding receives the root view and the count of
    // locally observed fields before any view is stored.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // The views are final, so each is assigned once, here in the constructor.
    this.checkBox = checkBox;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
