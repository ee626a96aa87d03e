package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding base with two icons, a title and four dividers; it declares no variables.
 */
public abstract class FxItemTitleBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final ImageView leftIcon;

  @SuppressWarnings("unused") @NonNull
  public final ImageView rightIcon;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout container;

  @SuppressWarnings("unused") @NonNull
  public final TextView titleText;

  @SuppressWarnings("unused") @NonNull
  public final View divider1;

  @SuppressWarnings("unused") @NonNull
  public final View divider2;

  @SuppressWarnings("unused") @NonNull
  public final View divider3;

  @SuppressWarnings("unused") @NonNull
  public final View divider4;

  /**
   * divider1 to divider4 are all View, so only their position in the call decides which one is
   * which.
   */
  protected FxItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, LinearLayout container, TextView titleText,
      View divider1, View divider2, View divider3, View divider4) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }
}
