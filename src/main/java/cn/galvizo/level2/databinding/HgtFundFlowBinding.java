/*
 * Abstract base binding for a fund-flow layout. It keeps a custom flow pager, a tab layout, a
 * plain ViewPager and a hint TextView as final fields, each set once by the constructor, and holds
 * a bindable view model that a subclass assigns through setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.north_south_fund.HGTFundFlowViewPager;
import cn.galvizo.level2.north_south_fund.HGTFundViewModel;
import cn.galvizo.widget.EMTabLayout;

/**
 * 沪港通，资金流向
 */
public abstract class HgtFundFlowBinding extends ViewDataBinding {

  @NonNull
  public final HGTFundFlowViewPager flowPager;
  @NonNull
  public final EMTabLayout tabLayout;
  @NonNull
  public final ViewPager pager;
  @NonNull
  public final TextView hintText;

  @Bindable
  protected HGTFundViewModel viewModel;

  protected HgtFundFlowBinding(Object bindingComponent, View root, int localFieldCount,
                               HGTFundFlowViewPager flowPager, EMTabLayout tabLayout, ViewPager pager, TextView hintText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.flowPager = flowPager;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.hintText = hintText;
  }

  /**
   * Each subclass decides how assigning the view model marks its views for rebinding.
   */
  public abstract void setViewModel(@Nullable HGTFundViewModel viewModel);
}
