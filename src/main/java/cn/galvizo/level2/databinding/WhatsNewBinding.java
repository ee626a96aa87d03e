/*
 * Exposes a single FixedViewPager from its layout as a final field and keeps a bindable view model
 * that the concrete subclass binds. Only the view model can change after construction.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.comm.viewmodel.WhatsNewViewModel;
import cn.galvizo.level2.widget.FixedViewPager;

public abstract class WhatsNewBinding extends ViewDataBinding {
  @NonNull
  public final FixedViewPager viewPager;

  @Bindable
  protected WhatsNewViewModel viewModel;

  protected WhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedViewPager viewPager) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
