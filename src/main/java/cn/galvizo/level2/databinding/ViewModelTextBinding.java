/*
 * Abstract binding base that keeps one TextView and binds a QuoteTips. Its constructor forwards
 * the component, root and field count to ViewDataBinding, then stores the view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.QuoteTips;

public abstract class ViewModelTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * Null until a QuoteTips is bound.
   */
  @Bindable
  protected QuoteTips viewModel;

  protected ViewModelTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

}
