/*
 * Abstract binding for a pager screen with a LinearLayout container, an Indicator and a ViewPager.
 * A bindable HGTFundFlowViewPagerVM drives it. Unlike most bindings here, it declares an abstract
 * setter. Callers can therefore assign the view model through this type without knowing the
 * concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.north_south_fund.HGTFundFlowViewPagerVM;
import cn.galvizo.level2.widget.indicator.Indicator;

public abstract class HgtFundFlowPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Indicator indicator;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected HGTFundFlowViewPagerVM viewModel;

  protected HgtFundFlowPagerBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout container, Indicator indicator, ViewPager pager) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.container = container;
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable HGTFundFlowViewPagerVM viewModel);
}
