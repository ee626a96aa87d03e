/*
 * Holds a group-editing screen and a bindable group view model. The screen has a root layout, an
 * action button, a RecyclerView, name, code and price texts, a divider and a check box. The
 * constructor stores the views in parameter order after passing the root and field count to
 * ViewDataBinding, and it reads nothing from the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.zxg.vm.GroupVm;

public abstract class ZxgGroupEditFragBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final Button actionButton;

  @SuppressWarnings("unused") @NonNull
  public final RecyclerView recyclerView;

  @SuppressWarnings("unused") @NonNull
  public final TextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final TextView codeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView priceText;

  @SuppressWarnings("unused") @NonNull
  public final View divider;

  @SuppressWarnings("unused") @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected GroupVm groupVm;

  /**
   * nameText, codeText and priceText share a type, so only their position tells them apart at the
   * call site.
   */
  protected ZxgGroupEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button actionButton, RecyclerView recyclerView, TextView nameText,
      TextView codeText, TextView priceText, View divider, CheckBox checkBox) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.divider = divider;
    this.checkBox = checkBox;
  }
}
