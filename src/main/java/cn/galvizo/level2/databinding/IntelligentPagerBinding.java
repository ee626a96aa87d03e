/*
 * Keeps an IntelligentViewPager and a LinearLayout container from one layout as final fields,
 * alongside a bindable AdViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.intelligent.item.AdViewModel;
import cn.galvizo.level2.intelligentxuangu.views.IntelligentViewPager;

public abstract class IntelligentPagerBinding extends ViewDataBinding {
  protected IntelligentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IntelligentViewPager viewPager, LinearLayout container) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.container = container;
  }

  @NonNull
  public final IntelligentViewPager viewPager;

  @NonNull
  public final LinearLayout container;

  /**
   * The bindable property id follows the field name pagerState, not the type name AdViewModel.
   */
  @Bindable
  protected AdViewModel pagerState;
}
