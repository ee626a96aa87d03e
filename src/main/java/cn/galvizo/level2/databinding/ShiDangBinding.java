/*
 * Holds a CTenChart view and an included NestedScrollQuoteBinding header as final fields, plus a
 * bindable ShiDangViewModel for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.quote.view.CTenChart;
import cn.galvizo.level2.quote.vm.ShiDangViewModel;

public abstract class ShiDangBinding extends ViewDataBinding {
  @NonNull
  public final CTenChart chart;
  protected ShiDangBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CTenChart chart, NestedScrollQuoteBinding header) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    // header is a nested binding object, not a view, so its own views are reached through it.
    this.header = header;
  }
  @NonNull
  public final NestedScrollQuoteBinding header;
  @Bindable
  protected ShiDangViewModel shiDangViewModel;
}
