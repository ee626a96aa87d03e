/*
 * Exposes an icon, a ProgressBar and a message text view of one layout as final fields, with no
 * bindable data, so progress and message are set on the views directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressBinding extends ViewDataBinding {
  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ProgressBar progressBar, TextView messageText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @NonNull
  public final ImageView icon;

  /**
   * Only the reference is held here; the progress value itself lives in the view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;
}
