/*
 * Abstract binding base that keeps a FrameLayout and a TextView and binds one IndicatorItem. Every
 * concrete subclass must implement setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.level2.kanalysis.IndicatorItem;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textView;

  @Bindable
  protected IndicatorItem viewModel;

  protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.textView = textView;
  }

  /**
   * Marked Nullable, so implementations must accept null as an IndicatorItem.
   */
  public abstract void setViewModel(@Nullable IndicatorItem viewModel);
}
