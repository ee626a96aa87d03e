/*
 * Abstract ViewDataBinding for a layout made of a TitleBar, a GridView, a tab title TextView and a
 * FixedViewPager, plus a @Bindable LongHuViewModel. The constructor stores the four views once,
 * and the view model stays null until it is assigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.level2.longhu.vm.LongHuViewModel;
import cn.galvizo.level2.widget.FixedViewPager;
import cn.galvizo.level2.widget.TitleBar;

public abstract class LongHuBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final GridView gvMastery;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvTabTitle;
  @NonNull
  public final FixedViewPager vpTab;
  @Bindable
  protected LongHuViewModel mViewModel;
  /**
   * Parameters arrive as gvMastery, titleBar, tvTabTitle and vpTab, and each is kept in the final
   * field of the same name.
   */
  protected LongHuBinding(Object bindingComponent, android.view.View root_, int localFieldCount, GridView gvMastery
      , TitleBar titleBar, TextView tvTabTitle, FixedViewPager vpTab) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.gvMastery = gvMastery;
    this.titleBar = titleBar;
    this.tvTabTitle = tvTabTitle;
    this.vpTab = vpTab;
  }
}
