/*
 * Abstract binding base that holds a support RecyclerView, three TextViews and a divider View with
 * no bindable variables. The constructor forwards to ViewDataBinding and stores the five views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View divider;

  /**
   * The three TextViews are positional and share a type, so their argument order alone decides
   * which field each lands in.
   */
  protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText,
      View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

}
