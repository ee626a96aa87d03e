/*
 * Describes a summary row that shows a title and three values inside a LinearLayout container. Its
 * model is the nested EvaluateItem type of DiagnoseHomeViewModel. Beside it sit the row position
 * and a DataProvider presenter, all marked @Bindable for the data binding library.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;

public abstract class DiagnoseSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  /**
   * Typed as the nested EvaluateItem class, so a change to that nested type's shape affects this
   * binding's layout expressions.
   */
  @Bindable
  protected DiagnoseHomeViewModel.EvaluateItem viewModel;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  /**
   * title and value1 to value3 are four TextViews in a row. Their argument order alone decides
   * which view each field refers to.
   */
  protected DiagnoseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title, TextView value1, TextView value2, TextView value3) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }
}
