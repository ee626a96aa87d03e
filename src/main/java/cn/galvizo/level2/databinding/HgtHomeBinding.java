/*
 * Declares a binding of a tab layout, view pager and title bar to a view model, and requires
 * subclasses to provide setVm for assigning that model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.north_south_fund.vm.HgtHomeVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class HgtHomeBinding extends ViewDataBinding {
  @Bindable
  protected HgtHomeVm mVm;

  @NonNull
  public final EMTabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final TitleBar titleBar;

  protected HgtHomeBinding(Object component, View root, int localFieldCount,
      EMTabLayout tabLayout,
      ViewPager viewPager,
      TitleBar titleBar) {
    // The view references are assigned only after the superclass constructor returns, and the
    // component cast fails for a non-null object of any other type.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  /**
   * Each subclass decides how a new or null model is stored and when the views rebind.
   */
  public abstract void setVm(@Nullable HgtHomeVm model);
}
