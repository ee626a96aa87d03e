/*
 * Exposes a tabbed screen made of a root layout, a tab strip, a pager and a title bar. It declares
 * an abstract view model setter so callers can bind a model without knowing the concrete binding
 * class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.main.marketnew.activityvm.NewSbViewModel;
import cn.galvizo.level2.main.marketnew.views.MarketViewPager;
import cn.galvizo.level2.widget.TitleBar;

public abstract class NewSbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final MarketViewPager viewPager;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected NewSbViewModel viewModel;

  protected NewSbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, PagerSlidingTabStrip tabStrip, MarketViewPager viewPager,
      TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  /**
   * Accepts null per its annotation; the concrete binding decides how the value reaches the
   * protected viewModel field and the views.
   */
  public abstract void setViewModel(@Nullable NewSbViewModel viewModel);
}
