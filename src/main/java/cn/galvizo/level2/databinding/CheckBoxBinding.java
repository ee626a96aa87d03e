/*
 * Abstract binding base that keeps one check box and two text views from the inflated layout. It
 * declares three bindable variables for a subclass to set: an ImportZxgItemViewModel, an index and
 * a DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ImportZxgItemViewModel;

public abstract class CheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @Bindable
  protected ImportZxgItemViewModel viewModel;

  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView firstText, TextView secondText) {
    // A Java constructor must call super first, so the views are stored only after the base class
    // has taken the root and field count. Because the fields are final, they cannot be replaced
    // afterwards.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
