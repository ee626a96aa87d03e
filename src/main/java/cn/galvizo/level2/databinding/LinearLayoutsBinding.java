/*
 * Keeps a title text, four linear layouts and a footer text of one layout as final public fields,
 * with no bindable data; whatever holds this binding fills the views in directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearLayoutsBinding extends ViewDataBinding {
  /**
   * The four layouts share one type and are matched by position only, so they must be passed first
   * to fourth in order.
   */
  protected LinearLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, TextView footerText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.footerText = footerText;
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView footerText;
}
