/*
 * Holds direct references to a RecyclerView and three text views of one layout, plus a bindable
 * FiveStarTagFilter, on top of the data binding base class. The constructor passes the binding
 * component, root view and tracked-field count to the base class, then stores each view exactly
 * once.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.analysisresearchfivestars.vm.FiveStarTagFilter;

public abstract class AnalysisResearchBinding extends ViewDataBinding {
  protected AnalysisResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Protected and bindable, so it is reachable only from subclasses and this package, and its
   * property id follows the field name.
   */
  @Bindable
  protected FiveStarTagFilter stars;
}
