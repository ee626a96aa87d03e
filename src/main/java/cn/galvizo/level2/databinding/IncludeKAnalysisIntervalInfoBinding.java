package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.kanalysis.KAnalysisVM;

/**
 * Exposes no child views, only the root passed to the base class and the view model.
 */
public abstract class IncludeKAnalysisIntervalInfoBinding extends ViewDataBinding {
  protected IncludeKAnalysisIntervalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected KAnalysisVM viewModel;

  /**
   * Nullable parameter, so implementations must accept null.
   */
  public abstract void setViewModel(@Nullable KAnalysisVM viewModel);
}
