/*
 * Pairs an indicator widget with a ViewPager in one layout and stores both. Nothing here is
 * bindable, and this class does not connect the indicator to the pager.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.widget.indicator.Indicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final Indicator indicator;

  @SuppressWarnings("unused") @NonNull
  public final ViewPager viewPager;

  protected IndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Indicator indicator, ViewPager viewPager) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
