/*
 * Abstract binding base that holds a DigitalTextView, a LinearLayout container, a label TextView
 * and a divider View, plus one bindable HgtFundItem. Construction forwards to ViewDataBinding
 * first, then stores the four views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class DigitalBinding extends ViewDataBinding {
  @NonNull
  public final DigitalTextView digitalText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as plain View, so any widget class in the layout fits here; code that needs a specific
   * subtype must cast.
   */
  @NonNull
  public final View divider;

  /**
   * The bound item is typed as HgtFundItem, not as a screen view model, and is null until it is
   * set.
   */
  @Bindable
  protected HgtFundItem viewModel;

  protected DigitalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalTextView digitalText, LinearLayout container, TextView labelText, View divider) {
    // An Object that is neither null nor a DataBindingComponent makes this line throw
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.digitalText = digitalText;
    this.container = container;
    this.labelText = labelText;
    this.divider = divider;
  }

}
