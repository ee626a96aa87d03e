/*
 * Abstract binding base that keeps an ImageView, a FixBarChart and a title TextView, with one
 * bindable HistoryFundJLLayoutVM. Subclasses must supply setViewModel. Construction forwards to
 * ViewDataBinding before the three views are stored.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.fix3rd.FixBarChart;
import cn.galvizo.level2.north_south_fund.HistoryFundJLLayoutVM;

public abstract class FundChartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FixBarChart barChart;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HistoryFundJLLayoutVM viewModel;

  protected FundChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FixBarChart barChart, TextView titleText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.barChart = barChart;
    this.titleText = titleText;
  }

  /**
   * Marked Nullable, so implementations must cope with the model being cleared by passing null.
   */
  public abstract void setViewModel(@Nullable HistoryFundJLLayoutVM viewModel);
}
