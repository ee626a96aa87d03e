package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding base for a layout that exposes a single TextView. The view is fixed at construction, and
 * this class adds no variables.
 */
public abstract class ZdlhauthnoTitleItemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView textView;

  protected ZdlhauthnoTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
