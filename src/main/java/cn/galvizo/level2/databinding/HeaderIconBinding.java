/*
 * Describes a list row with an icon, a title and a divider. A BuyPrompt model, the row position
 * and a DataProvider presenter are the bindable inputs the layout reads.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.bsqmhistory.BuyPrompt;

public abstract class HeaderIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @Bindable
  protected BuyPrompt viewModel;

  /**
   * As an int this defaults to 0, so it must be assigned before the layout can tell rows apart by
   * position.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  /**
   * The three view parameters all differ in type, so a misordered call does not compile.
   */
  protected HeaderIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
  }

}
