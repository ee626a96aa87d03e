/*
 * Abstract binding for a footer made of a LinearLayout container and one TextView label. It has no
 * bindable state, so the constructor only keeps the two view references after calling the
 * superclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CstockHistoryChooseFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  protected CstockHistoryChooseFooterBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout container, TextView label) {
    // The @NonNull marks on the fields are not checked here, so the caller must pass non-null
    // views.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.container = container;
    this.label = label;
  }
}
