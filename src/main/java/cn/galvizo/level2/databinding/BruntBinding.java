/*
 * Exposes four views of one layout as final fields: a divider, a title bar, a tab layout and a
 * pager. It also keeps a bindable view model that a concrete subclass reads when it binds.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.main.brunt.BruntViewModel;
import cn.galvizo.level2.main.brunt.views.ZlSubViewPager;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class BruntBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EMTabLayout tabLayout;

  @NonNull
  public final ZlSubViewPager viewPager;

  @Bindable
  protected BruntViewModel viewModel;

  protected BruntBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TitleBar titleBar, EMTabLayout tabLayout, ZlSubViewPager viewPager) {
    // The component arrives as a plain Object and is cast here, so null passes through but any
    // other non-component object fails with a ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
