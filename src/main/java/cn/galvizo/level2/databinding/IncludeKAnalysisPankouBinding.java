package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.kanalysis.KAnalysisVM;

/**
 * Holds no view references, only the view model. Views are reached through the root.
 */
public abstract class IncludeKAnalysisPankouBinding extends ViewDataBinding {
  @Bindable
  protected KAnalysisVM viewModel;

  protected IncludeKAnalysisPankouBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted here.
   */
  public abstract void setViewModel(@Nullable KAnalysisVM viewModel);
}
