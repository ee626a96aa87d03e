/*
 * Only wraps two text views of one layout as final public fields; with no bindable properties it
 * carries no data, so any content has to be set on the views directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class HoldAddItemBinding extends ViewDataBinding {
  protected HoldAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;
}
