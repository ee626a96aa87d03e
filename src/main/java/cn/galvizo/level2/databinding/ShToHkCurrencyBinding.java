/*
 * Exposes a tab layout, a support ViewPager and a title bar for one screen. It also declares an
 * abstract view model setter that the concrete binding implements.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.main.shtohkcurrency.vm.ShToHkCurrencyViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class ShToHkCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final EMTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected ShToHkCurrencyViewModel viewModel;

  protected ShToHkCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EMTabLayout tabLayout, ViewPager viewPager, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  /**
   * Takes null per its annotation; callers set the model through this method because the viewModel
   * field is protected.
   */
  public abstract void setViewModel(@Nullable ShToHkCurrencyViewModel viewModel);
}
