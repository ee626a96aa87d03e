/*
 * Describes a market screen made of an EMTabLayout, a ViewPager, a FrameLayout container, a
 * divider and a TitleBar. A MarketMainViewModel is the bindable model. The constructor stores each
 * view once in a final field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.main.marketnew.vm.MarketMainViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class MarketMainBinding extends ViewDataBinding {
  @NonNull
  public final EMTabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MarketMainViewModel viewModel;

  /**
   * Each view parameter has a different declared type, so the compiler catches a misordered
   * argument. The one exception is divider, typed as plain View, which accepts any view, including
   * one meant for another slot.
   */
  protected MarketMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EMTabLayout tabLayout, ViewPager pager, FrameLayout container, View divider,
      TitleBar titleBar) {
    // A non-null component of the wrong type makes this cast throw before any field is assigned.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.container = container;
    this.divider = divider;
    this.titleBar = titleBar;
  }
}
